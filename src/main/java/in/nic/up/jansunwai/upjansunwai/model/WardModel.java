/*
 * Holds one ward row as six Strings, with no logic. Unlike the village models it does not
 * implement Serializable, so Java serialization cannot write instances as they are.
 */
package in.nic.up.jansunwai.upjansunwai.model;

public class WardModel {
    String ulb_id,zone_code,ward_code,wardname_e,wardname_h,DistCd;

    public WardModel() {
    }

    public WardModel(String ulb_id, String zone_code, String ward_code, String wardname_e, String wardname_h, String distCd) {
        this.ulb_id = ulb_id;
        this.zone_code = zone_code;
        this.ward_code = ward_code;
        this.wardname_e = wardname_e;
        this.wardname_h = wardname_h;
        // DistCd is assigned without this. because the parameter distCd differs from the field
        // only in case.
        DistCd = distCd;
    }

    /**
     * Accessor names use mixed-case forms of the field names, such as getuLBID for ulb_id and
     * getwARDNAME_E for wardname_e, so callers must use these exact spellings.
     */
    public String getuLBID() {
        return ulb_id;
    }

    public void setuLBID(String ulb_id) {
        this.ulb_id = ulb_id;
    }

    public String getzONECODE() {
        return zone_code;
    }

    public void setzONECODE(String zone_code) {
        this.zone_code = zone_code;
    }

    public String getwARDCODE() {
        return ward_code;
    }

    public void setwARDCODE(String ward_code) {
        this.ward_code = ward_code;
    }

    public String getwARDNAME_E() {
        return wardname_e;
    }

    public void setwARDNAME_E(String wardname_e) {
        this.wardname_e = wardname_e;
    }

    public String getwARDNAME_H() {
        return wardname_h;
    }

    public void setwARDNAME_H(String wardname_h) {
        this.wardname_h = wardname_h;
    }

    public String getDistCD() {
        return DistCd;
    }

    public void setDistCD(String distCD) {
        DistCd = distCD;
    }
}
