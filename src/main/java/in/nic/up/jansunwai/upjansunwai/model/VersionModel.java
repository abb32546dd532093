/*
 * Holds two Strings, v_code and importent, filled by the two-argument constructor or by setters.
 * Both are null after the no-argument constructor, and nothing here validates or parses them.
 */
package in.nic.up.jansunwai.upjansunwai.model;

public class VersionModel {
    String v_code,importent;

    public VersionModel() {
    }

    public VersionModel(String v_code, String importent) {
        this.v_code = v_code;
        this.importent = importent;
    }

    public String getV_code() {
        return v_code;
    }

    public void setV_code(String v_code) {
        this.v_code = v_code;
    }

    public String getImportent() {
        return importent;
    }

    public void setImportent(String importent) {
        this.importent = importent;
    }
}
