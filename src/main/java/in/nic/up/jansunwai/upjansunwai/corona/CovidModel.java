/*
 * Holds one complaint row as Covid19TrackActivity parses it. Each string field is copied from the
 * JSON key of the same name. complaintcode is a long because it is read with getLong, and
 * CovidAdapter reads the fields back to fill a row. The fields are package-private, so code in
 * this package can read them directly as well as through the accessors.
 */
package in.nic.up.jansunwai.upjansunwai.corona;

public class CovidModel {
    /**
     * Each field is filled from a JSON string. The activity sets every one of them for each row,
     * so none stays null for parsed rows.
     */
    String forword_flag, createddate,cat,
            f_flag,actreport,actstatus,
            actdate,bfy_name,bfy_fname,bfy_mob1,
            grvis_address,dis;
    String app_details;

    public String getActdate() {
        return actdate;
    }

    public void setActdate(String actdate) {
        this.actdate = actdate;
    }

    public String getBfy_name() {
        return bfy_name;
    }

    public void setBfy_name(String bfy_name) {
        this.bfy_name = bfy_name;
    }

    public String getBfy_fname() {
        return bfy_fname;
    }

    public void setBfy_fname(String bfy_fname) {
        this.bfy_fname = bfy_fname;
    }

    public String getBfy_mob1() {
        return bfy_mob1;
    }

    public void setBfy_mob1(String bfy_mob1) {
        this.bfy_mob1 = bfy_mob1;
    }

    public String getGrvis_address() {
        return grvis_address;
    }

    public void setGrvis_address(String grvis_address) {
        this.grvis_address = grvis_address;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    /**
     * CovidAdapter compares this value with "FA" and "FD" to decide whether the disposal section
     * shows.
     */
    public String getF_flag() {
        return f_flag;
    }

    public void setF_flag(String f_flag) {
        this.f_flag = f_flag;
    }

    public String getApp_details() {
        return app_details;
    }

    public void setApp_details(String app_details) {
        this.app_details = app_details;
    }

    /**
     * Parsed with getLong, so a non-numeric complaintcode in the JSON fails the whole page. The
     * adapter shows the value after the row number.
     */
    long complaintcode;

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public long getComplaintcode() {
        return complaintcode;
    }

    public void setComplaintcode(long complaintcode) {
        this.complaintcode = complaintcode;
    }

    /**
     * This is shown as the status text; its colour depends on f_flag, not on this value.
     */
    public String getForword_flag() {
        return forword_flag;
    }

    public void setForword_flag(String forword_flag) {
        this.forword_flag = forword_flag;
    }
    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }
    public String getActreport() {
        return actreport;
    }

    public void setActreport(String actreport) {
        this.actreport = actreport;
    }

    public String getActstatus() {
        return actstatus;
    }

    public void setActstatus(String actstatus) {
        this.actstatus = actstatus;
    }



}
