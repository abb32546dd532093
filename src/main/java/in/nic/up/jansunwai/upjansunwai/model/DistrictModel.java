/*
 * Holds one district record as three int fields and seven text fields behind accessors, with
 * toString returning districtName_e. Serializable lets it pass through Java serialization.
 */
package in.nic.up.jansunwai.upjansunwai.model;

import java.io.Serializable;

public class DistrictModel implements Serializable
{

    /**
     * The int fields default to 0 when the no-argument constructor is used, so a code of 0 cannot
     * be told apart from an unset one. isNagarNigam is an int while isActive, isCMRelif_Sec and
     * isvikas are text, so check each one with its own type.
     */
    int district_code,state_code,isNagarNigam;
    String districtName_e,districtName_h,div_code,isActive,districtCode_cmo,isCMRelif_Sec,isvikas;

    public DistrictModel() {
    }

    /**
     * Parameter order differs from field declaration order: districtName_h comes before
     * districtName_e, and state_code sits between the names and div_code. Swapping the two names
     * compiles without error because both are String, and toString would then show the wrong one.
     */
    public DistrictModel(int district_code, String districtName_h, String districtName_e, int state_code, String div_code, String isActive, String districtCode_cmo, int isNagarNigam, String isCMRelif_Sec, String isvikas) {
        this.district_code = district_code;
        this.districtName_h = districtName_h;
        this.districtName_e = districtName_e;
        this.state_code = state_code;
        this.div_code = div_code;
        this.isActive = isActive;
        this.districtCode_cmo = districtCode_cmo;
        this.isNagarNigam = isNagarNigam;
        this.isCMRelif_Sec = isCMRelif_Sec;
        this.isvikas = isvikas;
    }

    public String getDistrictCode_cmo() {
        return districtCode_cmo;
    }

    public String getDistrictName_e() {
        return districtName_e;
    }

    public String getDistrictName_h() {
        return districtName_h;
    }

    public int getDistrict_code() {
        return district_code;
    }

    public String getDiv_code() {
        return div_code;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsCMRelif_Sec() {
        return isCMRelif_Sec;
    }

    public int getIsNagarNigam() {
        return isNagarNigam;
    }

    public String getIsvikas() {
        return isvikas;
    }

    public int getState_code() {
        return state_code;
    }

    public void setDistrictCode_cmo(String districtCode_cmo) {
        this.districtCode_cmo = districtCode_cmo;
    }

    public void setDistrictName_e(String districtName_e) {
        this.districtName_e = districtName_e;
    }

    public void setDistrictName_h(String districtName_h) {
        this.districtName_h = districtName_h;
    }

    public void setDistrict_code(int district_code) {
        this.district_code = district_code;
    }

    public void setDiv_code(String div_code) {
        this.div_code = div_code;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsCMRelif_Sec(String isCMRelif_Sec) {
        this.isCMRelif_Sec = isCMRelif_Sec;
    }

    public void setIsNagarNigam(int isNagarNigam) {
        this.isNagarNigam = isNagarNigam;
    }

    public void setIsvikas(String isvikas) {
        this.isvikas = isvikas;
    }

    public void setState_code(int state_code) {
        this.state_code = state_code;
    }

    /**
     * Returns districtName_e, so lists or logs that render the object by toString show that name.
     * After the no-argument constructor it is null until setDistrictName_e runs.
     */
    @Override
    public String toString()
    {
        return districtName_e;
    }
}
