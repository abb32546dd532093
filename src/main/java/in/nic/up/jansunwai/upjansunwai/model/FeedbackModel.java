/*
 * Holds one feedback entry (a date, the feedback text and a status, all as text) with plain
 * accessors. It does not implement Serializable, so unlike the location models it cannot pass
 * through Java serialization as it stands.
 */
package in.nic.up.jansunwai.upjansunwai.model;

public class FeedbackModel {

    String fdDate,feedback,status;

    public FeedbackModel() {
    }

    public FeedbackModel(String fdDate, String feedback, String status) {
        this.fdDate = fdDate;
        this.feedback = feedback;
        this.status = status;
    }

    public String getFdDate() {
        return fdDate;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getStatus() {
        return status;
    }

    public void setFdDate(String fdDate) {
        this.fdDate = fdDate;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
