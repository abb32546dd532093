/*
 * Holds one scheme's fields as package-private members, with setters for filling it from a
 * get-schemes answer and getters for the values shown. yojana_id and phone_no have setters but no
 * getters, so outside this package they can be set but never read back.
 */
package in.nic.up.jansunwai.upjansunwai.yojanalist;

/**
 * One scheme as get-schemes returns it (see YojanaDetails).
 */
public class YojanaModel {
    /**
     * Readable only by code in this package, since no getter returns it.
     */
    int yojana_id;
    String department_name, yojana_name, yojana_details, yojana_eligibility, app_process, phone_no;

    public void setYojana_id(int yojana_id) {
        this.yojana_id = yojana_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getYojana_name() {
        return yojana_name;
    }

    public void setYojana_name(String yojana_name) {
        this.yojana_name = yojana_name;
    }

    public String getYojana_details() {
        return yojana_details;
    }

    public void setYojana_details(String yojana_details) {
        this.yojana_details = yojana_details;
    }

    public String getYojana_eligibility() {
        return yojana_eligibility;
    }

    public void setYojana_eligibility(String yojana_eligibility) {
        this.yojana_eligibility = yojana_eligibility;
    }

    public String getApp_process() {
        return app_process;
    }

    public void setApp_process(String app_process) {
        this.app_process = app_process;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }
}
