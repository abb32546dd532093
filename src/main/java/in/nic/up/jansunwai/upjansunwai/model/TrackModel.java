/*
 * Carries one tracking record as thirty String fields, with getters and setters and no logic of
 * its own. An instance is filled either at once through the 25-argument constructor or field by
 * field through setters after the no-argument constructor. Five fields (ReminderTxt, Reminder,
 * FeedbackTxt, feedback and MangoKey) can be filled only through setters. Several accessor names
 * do not match the field they touch, so find the field from the method body, not the method name.
 * Implementing Serializable lets Java serialization write an instance whole, and every field is a
 * String.
 */
package in.nic.up.jansunwai.upjansunwai.model;

import java.io.Serializable;

public class TrackModel implements Serializable {

    /**
     * Package-private, so classes in this package can read or write these fields without the
     * accessors. Every field starts null, and nothing here checks for null, empty values or
     * format, so callers must treat any value as possibly missing.
     */
    String Apr_Detail,name,forwarder,ReminderTxt,Reminder,showcomplainbox,comp_status,targetdate,OrderDate,ActionId,DepartmentName_U,LevelName_U,PostName_U,ForwardId,EmpRegMob,Bfy_Name,complaintCode,orderTypeCd,FeedbackTxt,act_report,app_ReliefDesired,apprr_Remark,appr_Status,astatus,orderByCD,stateOrderMessage,docFlag,FeedBackstatus,feedback,MangoKey;

    /**
     * Leaves all thirty fields null, so the setters are the only way to fill them afterwards.
     */
    public TrackModel() {

    }

    /**
     * Arguments are positional and all String, so passing two in the wrong order still compiles
     * and stores each value in the other's field. The parameter order differs from the field
     * declaration order, so match it exactly. ReminderTxt, Reminder, FeedbackTxt, feedback and
     * MangoKey are not parameters and stay null.
     */
    public TrackModel(String apr_Detail, String showcomplainbox, String EmpRegMob, String orderByCD, String stateOrderMessage, String apprr_Remark, String appr_Status, String act_report, String astatus, String name, String forwarder, String comp_status, String targetdate, String orderDate, String ActionId, String DepartmentName_U, String LevelName_U, String PostName_U, String ForwardId, String app_ReliefDesired, String Bfy_Name, String complaintCode, String docFlag, String orderTypeCd, String FeedBackstatus) {
        // No this. is needed because the parameter apr_Detail differs from the field Apr_Detail
        // only in case.
        Apr_Detail = apr_Detail;
        this.showcomplainbox = showcomplainbox;
        this.EmpRegMob = EmpRegMob;
        this.orderByCD = orderByCD;
        this.stateOrderMessage = stateOrderMessage;
        this.apprr_Remark = apprr_Remark;
        this.appr_Status = appr_Status;
        this.act_report = act_report;
        this.astatus = astatus;
        this.name = name;
        this.forwarder = forwarder;
        this.comp_status = comp_status;
        this.targetdate = targetdate;
        this.OrderDate = orderDate;
        this.ActionId = ActionId;
        this.DepartmentName_U = DepartmentName_U;
        this.LevelName_U = LevelName_U;
        this.PostName_U = PostName_U;
        this.ForwardId = ForwardId;
        this.app_ReliefDesired = app_ReliefDesired;
        this.Bfy_Name = Bfy_Name;
        this.complaintCode = complaintCode;
        this.docFlag = docFlag;
        this.orderTypeCd = orderTypeCd;
        this.FeedBackstatus = FeedBackstatus;
    }

    public String getApp_ReliefDesired() {
        return app_ReliefDesired;
    }

    public void setApp_ReliefDesired(String app_ReliefDesired) {
        this.app_ReliefDesired = app_ReliefDesired;
    }

    public String getFeedbackTxt() {
        return FeedbackTxt;
    }

    public void setFeedbackTxt(String feedbackTxt) {
        FeedbackTxt = feedbackTxt;
    }

    public String getBfy_Name() {
        return Bfy_Name;
    }

    public void setBfy_Name(String bfy_Name) {
        Bfy_Name = bfy_Name;
    }

    /**
     * getAct_Report and setAct_Report read and write act_report; the capital R appears only in the
     * method names.
     */
    public String getAct_Report() {
        return act_report;
    }

    public void setAct_Report(String act_report) {
        this.act_report = act_report;
    }

    public String getAstatus() {
        return astatus;
    }

    public void setAstatus(String astatus) {
        this.astatus = astatus;
    }

    /**
     * getApp_Remark and setApp_Remark work on the field apprr_Remark, and getApp_Status below
     * works on appr_Status.
     */
    public String getApp_Remark() {
        return apprr_Remark;
    }

    public void setApp_Remark(String apr_Remark) {
        this.apprr_Remark = apr_Remark;
    }

    public String getApp_Status() {
        return appr_Status;
    }

    public void setApp_Status(String appr_Status) {
        this.appr_Status = appr_Status;
    }

    /**
     * Returns Apr_Detail, which the constructor fills from its first argument.
     */
    public String getApp_Detail() {
        return Apr_Detail;
    }

    public void setApp_Detail(String apr_Detail) {
        Apr_Detail = apr_Detail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getForwarder() {
        return forwarder;
    }

    public void setForwarder(String forwarder) {
        this.forwarder = forwarder;
    }

    /**
     * getCompStatus reads comp_status and getTargetDate below reads targetdate, so the method
     * names are spelled differently from the fields.
     */
    public String getCompStatus() {
        return comp_status;
    }

    public void setCompStatus(String comp_status) {
        this.comp_status = comp_status;
    }

    public String getTargetDate() {
        return targetdate;
    }

    public void setTargetDate(String targetdate) {
        this.targetdate = targetdate;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public String getActionId() {
        return ActionId;
    }

    public void setActionId(String actionId) {
        ActionId = actionId;
    }

    public String getDepartmentName_U() {
        return DepartmentName_U;
    }

    public void setDepartmentName_U(String departmentName_U) {
        DepartmentName_U = departmentName_U;
    }

    public String getLevelName_U() {
        return LevelName_U;
    }

    public void setLevelName_U(String levelName_U) {
        LevelName_U = levelName_U;
    }

    public String getPostName_U() {
        return PostName_U;
    }

    public void setPostName_U(String postName_U) {
        PostName_U = postName_U;
    }

    public String getForwardId() {
        return ForwardId;
    }

    public void setForwardId(String forwardId) {
        ForwardId = forwardId;
    }

    /**
     * getBfy_Mob1 and setBfy_Mob1 read and write EmpRegMob, not a field named after the method.
     * The constructor's third argument fills the same field.
     */
    public String getBfy_Mob1() {
        return EmpRegMob;
    }

    public void setBfy_Mob1(String empRegMob) {
        EmpRegMob = empRegMob;
    }

    public String getComplaintCode() {
        return complaintCode;
    }

    public void setComplaintCode(String complaintCode) {
        this.complaintCode = complaintCode;
    }

    public String getDocFlag() {
        return docFlag;
    }

    public void setDocFlag(String docFlag) {
        this.docFlag = docFlag;
    }

    public String getOrderByCD() {
        return orderByCD;
    }

    public void setOrderByCD(String orderByCD) {
        this.orderByCD = orderByCD;
    }

    public String getStateOrderMessage() {
        return stateOrderMessage;
    }

    public void setStateOrderMessage(String stateOrderMessage) {
        this.stateOrderMessage = stateOrderMessage;
    }

    /**
     * The method name ends in CD but the field is orderTypeCd; the constructor's twenty-fourth
     * argument sets it.
     */
    public String getOrderTypeCD() {
        return orderTypeCd;
    }

    public void setOrderTypeCD(String orderTypeCd) {
        this.orderTypeCd = orderTypeCd;
    }

    public String getReminderTxt() {
        return ReminderTxt;
    }

    public void setReminderTxt(String reminderTxt) {
        ReminderTxt = reminderTxt;
    }

    public String getReminder() {
        return Reminder;
    }

    public void setReminder(String reminder) {
        Reminder = reminder;
    }

    public String getShowcomplainbox() {
        return showcomplainbox;
    }

    public void setShowcomplainbox(String showcomplainbox) {
        this.showcomplainbox = showcomplainbox;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    /**
     * FeedBackstatus is the constructor's last argument. feedback and FeedbackTxt are separate
     * fields that only setters fill.
     */
    public String getFeedBackstatus() {
        return FeedBackstatus;
    }

    public void setFeedBackstatus(String feedBackstatus) {
        FeedBackstatus = feedBackstatus;
    }

    /**
     * MangoKey is reachable only through this getter and setter pair; no constructor argument
     * fills it.
     */
    public String getMangoKey() {
        return MangoKey;
    }

    public void setMangoKey(String mangoKey) {
        MangoKey = mangoKey;
    }
}
