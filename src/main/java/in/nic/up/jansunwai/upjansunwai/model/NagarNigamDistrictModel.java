/*
 * Holds a district code and two names; the fields are public, so callers can bypass the accessors.
 */
package in.nic.up.jansunwai.upjansunwai.model;

public class NagarNigamDistrictModel
{
    /**
     * Accessor names do not follow field names: getDistrictCode reads distt_code, getDistrictName
     * reads disttname, and getDistrictNameU reads disttname_u. distt_code is 0 after the
     * no-argument constructor.
     */
    public int distt_code;
    public String disttname_u,disttname;

    public NagarNigamDistrictModel() {
    }

    public NagarNigamDistrictModel(int distt_code, String disttname_u, String disttname) {
        this.distt_code = distt_code;
        this.disttname_u = disttname_u;
        this.disttname = disttname;
    }

    public int getDistrictCode() {
        return distt_code;
    }

    public String getDistrictName() {
        return disttname;
    }

    public String getDistrictNameU() {
        return disttname_u;
    }

    public void setDistrictCode(int distt_code) {
        this.distt_code = distt_code;
    }

    public void setDistrictName(String disttname) {
        this.disttname = disttname;
    }

    public void setDistrictNameU(String disttname_u) {
        this.disttname_u = disttname_u;
    }
}
