/*
 * Holds one block record as six text fields, including the codes of the district and tehsil it
 * belongs to, with getter/setter pairs and no logic. Serializable lets it pass through Java
 * serialization.
 */
package in.nic.up.jansunwai.upjansunwai.model;

import java.io.Serializable;

public class BlockModel implements Serializable {
    /**
     * isActive is text, not a boolean, and the codes are text too, so compare them with equals
     * rather than as numbers or flags.
     */
    String blockCode,blockNameE,blockNameH,isActive,districtCode,tehsilCode;

    public BlockModel() {
    }

    public BlockModel(String blockCode, String blockNameE, String blockNameH, String isActive, String districtCode, String tehsilCode) {
        this.blockCode = blockCode;
        this.blockNameE = blockNameE;
        this.blockNameH = blockNameH;
        this.isActive = isActive;
        this.districtCode = districtCode;
        this.tehsilCode = tehsilCode;
    }

    public String getBlockCode() {
        return blockCode;
    }

    /**
     * The name accessors are spelled getBlockName_e and getBlockName_h while the fields are
     * blockNameE and blockNameH. There is no toString override, so printing an instance gives the
     * default class-and-hash form rather than a name.
     */
    public String getBlockName_e() {
        return blockNameE;
    }

    public String getBlockName_h() {
        return blockNameH;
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

    public void setBlockCode(String blockCode) {
        this.blockCode = blockCode;
    }

    public void setBlockName_e(String blockNameE) {
        this.blockNameE = blockNameE;
    }

    public void setBlockName_h(String blockNameH) {
        this.blockNameH = blockNameH;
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
}
