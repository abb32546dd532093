/*
 * Holds one reminder entry as two Strings, rd_date and reminder, set through the constructor or
 * the setters. getRdDate and setRdDate read and write rd_date. The class is not Serializable.
 */
package in.nic.up.jansunwai.upjansunwai.model;

public class UserReminderModel {
    String rd_date,reminder;

    public UserReminderModel() {
    }

    public UserReminderModel(String rd_date, String reminder) {
        this.rd_date = rd_date;
        this.reminder = reminder;
    }

    public String getRdDate() {
        return rd_date;
    }

    public void setRdDate(String rd_date) {
        this.rd_date = rd_date;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }
}
