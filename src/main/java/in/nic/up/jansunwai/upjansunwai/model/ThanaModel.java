/*
 * Holds one thana record as five text fields, including the code of the district it belongs to,
 * with plain accessors and Java serialization support.
 */
package in.nic.up.jansunwai.upjansunwai.model;

import java.io.Serializable;

public class ThanaModel implements Serializable {
    /**
     * The codes and the isActive flag are text, so compare them with equals rather than as numbers
     * or booleans.
     */
    String thanaCode,thanaNameH,thanaNameE,isActive,districtCode;

    public ThanaModel() {
    }

    public ThanaModel(String thanaCode, String thanaNameH, String thanaNameE, String isActive, String districtCode) {
        this.thanaCode = thanaCode;
        this.thanaNameH = thanaNameH;
        this.thanaNameE = thanaNameE;
        this.isActive = isActive;
        this.districtCode = districtCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getThanaCode() {
        return thanaCode;
    }

    /**
     * The name accessors are spelled getThanaName_e and getThanaName_h for the fields thanaNameE
     * and thanaNameH. There is no toString override, so rendering the object directly shows the
     * default class-and-hash form.
     */
    public String getThanaName_e() {
        return thanaNameE;
    }

    public String getThanaName_h() {
        return thanaNameH;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setThanaCode(String thanaCode) {
        this.thanaCode = thanaCode;
    }

    public void setThanaName_e(String thanaNameE) {
        this.thanaNameE = thanaNameE;
    }

    public void setThanaName_h(String thanaNameH) {
        this.thanaNameH = thanaNameH;
    }
}
