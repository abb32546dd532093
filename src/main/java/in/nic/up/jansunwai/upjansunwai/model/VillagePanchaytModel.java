/*
 * Holds one gram record as six Strings: gramCode, the district, tehsil and block codes stored with
 * it, and two names. It is filled by the six-argument constructor, whose order matches the fields,
 * or by setters. It is Serializable and holds only String fields.
 */
package in.nic.up.jansunwai.upjansunwai.model;

import java.io.Serializable;

public class VillagePanchaytModel implements Serializable {
    String gramCode,districtCode,tehsilCode,blockCode,gramName_h,gramname_e;

    public VillagePanchaytModel() {
    }

    public VillagePanchaytModel(String gramCode, String districtCode, String tehsilCode, String blockCode, String gramName_h, String gramname_e) {
        this.gramCode = gramCode;
        this.districtCode = districtCode;
        this.tehsilCode = tehsilCode;
        this.blockCode = blockCode;
        this.gramName_h = gramName_h;
        this.gramname_e = gramname_e;
    }

    public String getGramCode() {
        return gramCode;
    }

    public void setGramCode(String gramCode) {
        this.gramCode = gramCode;
    }

    /**
     * getDistrict_Code reads districtCode. The tehsil and block accessors below likewise put
     * underscore names over camel-case fields.
     */
    public String getDistrict_Code() {
        return districtCode;
    }

    public void setDistrict_Code(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getTehsil_code() {
        return tehsilCode;
    }

    public void setTehsil_code(String tehsilCode) {
        this.tehsilCode = tehsilCode;
    }

    public String getBlock_code() {
        return blockCode;
    }

    public void setBlock_code(String blockCode) {
        this.blockCode = blockCode;
    }

    /**
     * gramName_h and gramname_e differ in the case of the n as well as in the suffix, so match the
     * accessor names exactly.
     */
    public String getGramName_h() {
        return gramName_h;
    }

    public void setGramName_h(String gramName_h) {
        this.gramName_h = gramName_h;
    }

    public String getGramname_e() {
        return gramname_e;
    }

    public void setGramname_e(String gramname_e) {
        this.gramname_e = gramname_e;
    }
}
