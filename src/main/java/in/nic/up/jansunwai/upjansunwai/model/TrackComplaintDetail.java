/*
 * Holds the detail of one tracked complaint: eighteen private text fields plus three boxed numeric
 * fields, reachable only through getter/setter pairs whose names match the fields one for one. The
 * only constructor takes no arguments, so every field starts null and is filled through setters.
 * It does not implement Serializable.
 */
package in.nic.up.jansunwai.upjansunwai.model;

public class TrackComplaintDetail {

  /**
   * Unlike the other models here, these fields are private, so every read and write goes through
   * the accessors. The feedback fields (feedback, feedback_date, feedbackstatus,
   * feedbackstatus_public, is_feedback) are independent of each other, so setting one does not
   * update the rest. Flags such as is_feedback, reminder_flag and forwordflag are text, not
   * booleans.
   */
  private   String app_reliefdesired,
          bfy_address,
            bfy_fname,
            bfy_name,
            bfymob1,
            comp_status,
            comp_type,
            createDate,
            feedback,
            feedback_date,
            feedbackstatus,
            feedbackstatus_public,
            forwordflag,
            is_feedback,
            mongo_ref_key,
            ref_type,
            reminder_flag,
            tree;

    /**
     * complaintcode, doc_flag and ref_type_id use boxed types, so they are null until set.
     * Assigning an unset one to a primitive, as in long c = detail.getComplaintcode(), throws
     * NullPointerException during unboxing, so check for null first or keep the boxed type.
     */
    private Long complaintcode;
    /**
     * Short holds only -32768 to 32767, so a document flag outside that range cannot be stored
     * here.
     */
    private Short doc_flag;
    private Integer ref_type_id;


    /**
     * Sets nothing: all twenty-one fields, including the three numeric ones, stay null until their
     * setters run.
     */
    public TrackComplaintDetail()
    {

    }

    public String getApp_reliefdesired() {
        return app_reliefdesired;
    }

    public String getBfy_address() {
        return bfy_address;
    }

    public String getBfy_fname() {
        return bfy_fname;
    }

    public String getBfy_name() {
        return bfy_name;
    }

    public String getBfymob1() {
        return bfymob1;
    }

    public String getComp_status() {
        return comp_status;
    }

    public String getComp_type() {
        return comp_type;
    }

    /**
     * Returns the boxed Long as it is, possibly null. Compare two codes with equals, not ==,
     * because == on Long compares references for values outside -128 to 127.
     */
    public Long getComplaintcode() {
        return complaintcode;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Short getDoc_flag() {
        return doc_flag;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getFeedback_date() {
        return feedback_date;
    }

    public String getFeedbackstatus() {
        return feedbackstatus;
    }

    public String getFeedbackstatus_public() {
        return feedbackstatus_public;
    }

    public String getForwordflag() {
        return forwordflag;
    }

    public String getIs_feedback() {
        return is_feedback;
    }

    public String getMongo_ref_key() {
        return mongo_ref_key;
    }

    public String getRef_type() {
        return ref_type;
    }

    /**
     * Returns the boxed Integer, which is null when unset. The same equals-versus-== rule as for
     * getComplaintcode applies.
     */
    public Integer getRef_type_id() {
        return ref_type_id;
    }

    public String getReminder_flag() {
        return reminder_flag;
    }

    public String getTree() {
        return tree;
    }

    public void setApp_reliefdesired(String app_reliefdesired) {
        this.app_reliefdesired = app_reliefdesired;
    }

    public void setBfy_address(String bfy_address) {
        this.bfy_address = bfy_address;
    }

    public void setBfy_fname(String bfy_fname) {
        this.bfy_fname = bfy_fname;
    }

    public void setBfy_name(String bfy_name) {
        this.bfy_name = bfy_name;
    }

    public void setBfymob1(String bfymob1) {
        this.bfymob1 = bfymob1;
    }

    public void setComp_status(String comp_status) {
        this.comp_status = comp_status;
    }

    public void setComp_type(String comp_type) {
        this.comp_type = comp_type;
    }

    public void setComplaintcode(Long complaintcode) {
        this.complaintcode = complaintcode;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDoc_flag(Short doc_flag) {
        this.doc_flag = doc_flag;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFeedback_date(String feedback_date) {
        this.feedback_date = feedback_date;
    }

    public void setFeedbackstatus(String feedbackstatus) {
        this.feedbackstatus = feedbackstatus;
    }

    public void setFeedbackstatus_public(String feedbackstatus_public) {
        this.feedbackstatus_public = feedbackstatus_public;
    }

    public void setForwordflag(String forwordflag) {
        this.forwordflag = forwordflag;
    }

    public void setIs_feedback(String is_feedback) {
        this.is_feedback = is_feedback;
    }

    public void setMongo_ref_key(String mongo_ref_key) {
        this.mongo_ref_key = mongo_ref_key;
    }

    public void setRef_type(String ref_type) {
        this.ref_type = ref_type;
    }

    public void setRef_type_id(Integer ref_type_id) {
        this.ref_type_id = ref_type_id;
    }

    public void setReminder_flag(String reminder_flag) {
        this.reminder_flag = reminder_flag;
    }

    public void setTree(String tree) {
        this.tree = tree;
    }
}
