/*
 * Holds one complaint record for reminders as sixteen text fields, with no logic of its own. The
 * fields are filled either all at once by the sixteen-argument constructor or one at a time
 * through setters. Dates, ids, flags and the mobile number are all plain strings, so parsing and
 * validation are left to callers. It does not implement Serializable, so it cannot pass through
 * Java serialization the way AllComplaintModel can.
 */
package in.nic.up.jansunwai.upjansunwai.model;

public class ReminderModel
{
    /**
     * complainStatus and compStatus are separate fields with separate accessors, and setting one
     * leaves the other unchanged, so callers must read the one their data source filled. The two
     * date fields, appDateOfReference and pressDateOfReference, are free text with no format
     * enforced here.
     */
    String complaintId,complaintCode,sourceId,natureId,appReliefDesired,levelId,appDateOfReference,isActive,createdDate,
            complainStatus,refeTypeId,bfyMob1, pressDateOfReference,compType,forwordFlag,compStatus;


    public ReminderModel() {
    }

    /**
     * All sixteen parameters are String and are assigned in declaration order, so the compiler
     * cannot catch two swapped arguments. For example, passing createdDate in the isActive slot
     * compiles and quietly stores the date as the active flag. Keep call sites in exactly this
     * order: complaintId, complaintCode, sourceId, natureId, appReliefDesired, levelId,
     * appDateOfReference, isActive, createdDate, complainStatus, refeTypeId, bfyMob1,
     * pressDateOfReference, compType, forwordFlag, compStatus.
     */
    public ReminderModel(String complaintId, String complaintCode, String sourceId, String natureId, String appReliefDesired, String levelId, String appDateOfReference, String isActive, String createdDate, String complainStatus, String refeTypeId, String bfyMob1, String pressDateOfReference, String compType, String forwordFlag, String compStatus) {
        this.complaintId = complaintId;
        this.complaintCode = complaintCode;
        this.sourceId = sourceId;
        this.natureId = natureId;
        this.appReliefDesired = appReliefDesired;
        this.levelId = levelId;
        this.appDateOfReference = appDateOfReference;
        this.isActive = isActive;
        this.createdDate = createdDate;
        this.complainStatus = complainStatus;
        this.refeTypeId = refeTypeId;
        this.bfyMob1 = bfyMob1;
        this.pressDateOfReference = pressDateOfReference;
        this.compType = compType;
        this.forwordFlag = forwordFlag;
        this.compStatus = compStatus;
    }

    /**
     * Several accessors use underscore spellings that differ from their field names, such as
     * getApp_DateofReference, getBfy_Mob1 and getPress_DateofReference. Callers, and any lookup by
     * accessor name, must use these spellings.
     */
    public String getApp_DateofReference() {
        return appDateOfReference;
    }

    public String getApp_ReliefDesired() {
        return appReliefDesired;
    }

    public String getBfy_Mob1() {
        return bfyMob1;
    }

    public String getCompStatus() {
        return compStatus;
    }

    public String getCompType() {
        return compType;
    }

    public String getComplainStatus() {
        return complainStatus;
    }

    public String getComplaintCode() {
        return complaintCode;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getForwordFlag() {
        return forwordFlag;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getNatureId() {
        return natureId;
    }

    public String getPress_DateofReference() {
        return pressDateOfReference;
    }

    public String getRefeTypeId() {
        return refeTypeId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setApp_DateofReference(String appDateOfReference) {
        this.appDateOfReference = appDateOfReference;
    }

    public void setApp_ReliefDesired(String appReliefDesired) {
        this.appReliefDesired = appReliefDesired;
    }

    public void setBfy_Mob1(String bfyMob1) {
        this.bfyMob1 = bfyMob1;
    }

    public void setCompStatus(String compStatus) {
        this.compStatus = compStatus;
    }

    public void setCompType(String compType) {
        this.compType = compType;
    }

    public void setComplainStatus(String complainStatus) {
        this.complainStatus = complainStatus;
    }

    public void setComplaintCode(String complaintCode) {
        this.complaintCode = complaintCode;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setForwordFlag(String forwordFlag) {
        this.forwordFlag = forwordFlag;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setNatureId(String natureId) {
        this.natureId = natureId;
    }

    public void setPress_DateofReference(String pressDateOfReference) {
        this.pressDateOfReference = pressDateOfReference;
    }

    public void setRefeTypeId(String refeTypeId) {
        this.refeTypeId = refeTypeId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
