/*
 * Holds one village row as ten Strings, with matching getters and setters and no logic. Beside
 * village_code and the two names vill_name_e and vill_name_h, an instance carries district_code,
 * tehsil_code, block_code, thana_code and gramshabhCode. With only String fields and Serializable
 * implemented, Java serialization can write an instance whole.
 */
package in.nic.up.jansunwai.upjansunwai.model;

import java.io.Serializable;

public class VillageModel implements Serializable {
    /**
     * The fields are package-private and all String, codes included, so comparing two codes
     * compares text: "07" and "7" are different values.
     */
    String rn,village_code,vill_name_e,vill_name_h,gramshabhCode,district_code,tehsil_code,block_code,thana_code,is_active;

    public VillageModel() {
    }

    /**
     * The parameters follow the field declaration order exactly. All ten are String, so the
     * compiler does not catch two swapped arguments.
     */
    public VillageModel(String rn, String village_code, String vill_name_e, String vill_name_h, String gramshabhCode, String district_code, String tehsil_code, String block_code, String thana_code, String is_active) {
        this.rn = rn;
        this.village_code = village_code;
        this.vill_name_e = vill_name_e;
        this.vill_name_h = vill_name_h;
        this.gramshabhCode = gramshabhCode;
        this.district_code = district_code;
        this.tehsil_code = tehsil_code;
        this.block_code = block_code;
        this.thana_code = thana_code;
        this.is_active = is_active;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getVillage_code() {
        return village_code;
    }

    public void setVillage_code(String village_code) {
        this.village_code = village_code;
    }

    public String getVill_name_e() {
        return vill_name_e;
    }

    public void setVill_name_e(String vill_name_e) {
        this.vill_name_e = vill_name_e;
    }

    public String getVill_name_h() {
        return vill_name_h;
    }

    public void setVill_name_h(String vill_name_h) {
        this.vill_name_h = vill_name_h;
    }

    public String getGramshabhCode() {
        return gramshabhCode;
    }

    public void setGramshabhCode(String gramshabhCode) {
        this.gramshabhCode = gramshabhCode;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public String getTehsil_code() {
        return tehsil_code;
    }

    public void setTehsil_code(String tehsil_code) {
        this.tehsil_code = tehsil_code;
    }

    public String getBlock_code() {
        return block_code;
    }

    public void setBlock_code(String block_code) {
        this.block_code = block_code;
    }

    public String getThana_code() {
        return thana_code;
    }

    public void setThana_code(String thana_code) {
        this.thana_code = thana_code;
    }

    /**
     * is_active is a String as well, and this class gives it no meaning, so any test of it happens
     * in callers.
     */
    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }
}
