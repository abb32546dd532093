/*
 * Holds one tehsil record as seven text fields, including the code of its district and a second
 * code, tehsilCodeTd, with plain accessors. toString returns tehsilNameE, and Serializable lets
 * the object pass through Java serialization.
 */
package in.nic.up.jansunwai.upjansunwai.model;

import java.io.Serializable;

public class TehsilModel implements Serializable {
    String tehsilCode,tehsilNameH,tehsilNameE,isActive,createdDate,districtCode,tehsilCodeTd;

    public TehsilModel() {
    }

    /**
     * Parameter order puts tehsilNameH before tehsilNameE. Both are String, so swapping them
     * compiles and would make toString show the other name.
     */
    public TehsilModel(String tehsilCode, String tehsilNameH, String tehsilNameE, String isActive, String createdDate, String districtCode, String tehsilCodeTd) {
        this.tehsilCode = tehsilCode;
        this.tehsilNameH = tehsilNameH;
        this.tehsilNameE = tehsilNameE;
        this.isActive = isActive;
        this.createdDate = createdDate;
        this.districtCode = districtCode;
        this.tehsilCodeTd = tehsilCodeTd;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getTehsilCode() {
        return tehsilCode;
    }

    public String getTehsilName_e() {
        return tehsilNameE;
    }

    public String getTehsilName_h() {
        return tehsilNameH;
    }

    /**
     * The accessor spelling getTehsilcode_td differs in case from the field tehsilCodeTd, just as
     * getTehsilName_e and getTehsilName_h differ from tehsilNameE and tehsilNameH.
     */
    public String getTehsilcode_td() {
        return tehsilCodeTd;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setTehsilCode(String tehsilCode) {
        this.tehsilCode = tehsilCode;
    }

    public void setTehsilName_e(String tehsilNameE) {
        this.tehsilNameE = tehsilNameE;
    }

    public void setTehsilName_h(String tehsilNameH) {
        this.tehsilNameH = tehsilNameH;
    }

    public void setTehsilcode_td(String tehsilCodeTd) {
        this.tehsilCodeTd = tehsilCodeTd;
    }

    /**
     * Returns tehsilNameE, which is null after the no-argument constructor until setTehsilName_e
     * runs.
     */
    @Override
    public String toString() {
        return tehsilNameE;
    }
}
