/*
 * Holds one complaint row as fourteen text fields behind getter/setter pairs, with no logic beyond
 * storing and returning values. The six-argument constructor fills only complaintId,
 * complaintCode, bfyName, createdDate, appReliefDesired and docFlag. The other eight fields
 * (rowNumber, overallCount, compType, complaintStatus, mongoKey, rForwardFlag, rRefType,
 * rRefTypeId) stay null until their setters run. Implementing Serializable lets an instance pass
 * through Java serialization, so every field type must stay serializable.
 */
package in.nic.up.jansunwai.upjansunwai.model;

import java.io.Serializable;

public class AllComplaintModel implements Serializable
{
    /**
     * Fields are package-private, so other classes in this package can read or write them directly
     * without the accessors. Values that look numeric, such as rowNumber and overallCount, are
     * stored as text, so callers must parse them before comparing or counting.
     */
    String complaintId,complaintCode,bfyName,createdDate,appReliefDesired,docFlag,rowNumber,overallCount,compType,complaintStatus;
    String mongoKey, rForwardFlag,rRefType,rRefTypeId;

    public AllComplaintModel() {
    }

    /**
     * Leaves the remaining eight fields null; fill them with setters before reading them.
     */
    public AllComplaintModel(String complaintId, String complaintCode, String bfyName, String createdDate, String appReliefDesired, String docFlag) {
        this.complaintId = complaintId;
        this.complaintCode = complaintCode;
        this.bfyName = bfyName;
        this.createdDate = createdDate;
        this.appReliefDesired = appReliefDesired;
        this.docFlag = docFlag;
    }

    /**
     * Accessor names use underscores and casing that differ from the fields, for example
     * getApp_ReliefDesired for appReliefDesired and getMongo_key for mongoKey. Anything that looks
     * up properties by accessor name sees that spelling, so renaming a field alone changes nothing
     * for callers.
     */
    public String getApp_ReliefDesired() {
        return appReliefDesired;
    }

    public String getBfy_Name() {
        return bfyName;
    }

    public String getComp_type() {
        return compType;
    }

    public String getComplaintCode() {
        return complaintCode;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public String getComplaintStatus() {
        return complaintStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDocFlag() {
        return docFlag;
    }

    public String getMongo_key() {
        return mongoKey;
    }

    public String getOverall_count() {
        return overallCount;
    }

    public String getR_forward_flag() {
        return rForwardFlag;
    }

    public String getR_ref_type() {
        return rRefType;
    }

    public String getR_ref_type_id() {
        return rRefTypeId;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public void setApp_ReliefDesired(String appReliefDesired) {
        this.appReliefDesired = appReliefDesired;
    }

    public void setBfy_Name(String bfyName) {
        this.bfyName = bfyName;
    }

    public void setComp_type(String compType) {
        this.compType = compType;
    }

    public void setComplaintCode(String complaintCode) {
        this.complaintCode = complaintCode;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public void setComplaintStatus(String complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDocFlag(String docFlag) {
        this.docFlag = docFlag;
    }

    public void setMongo_key(String mongoKey) {
        this.mongoKey = mongoKey;
    }

    public void setOverall_count(String overallCount) {
        this.overallCount = overallCount;
    }

    public void setR_forward_flag(String rForwardFlag) {
        this.rForwardFlag = rForwardFlag;
    }

    public void setR_ref_type(String rRefType) {
        this.rRefType = rRefType;
    }

    public void setR_ref_type_id(String rRefTypeId) {
        this.rRefTypeId = rRefTypeId;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }

}
