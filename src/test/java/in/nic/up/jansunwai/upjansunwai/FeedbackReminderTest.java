/*
 * Runs feedback and reminder flows end to end against a StubServer. Complaints are registered
 * through StubSupport and then disposed or made older by editing server.complaints directly. Each
 * screen is built from the intent the previous screen started. The helpers fit together in a
 * chain: disposedComplaint adds a final report, track opens the details screen and waits for it to
 * load, rateAndWrite fills every field the feedback check reads, and reminderScreen,
 * sendReminderOtp and verifyAndWrite go from the lookup to the OTP to a saved reminder. The
 * assertions read both the dialog the app shows and what the server stored: the rating, officer
 * contact, inspection and reminders.
 */
package in.nic.up.jansunwai.upjansunwai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.activity.Dashboard_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.feedback.Feedback_First_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.feedback.Feedback_Second_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.reminder.Reminder_First_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.track.TrackDetailsActivity;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Feedback and reminders, from the dashboard and from the track screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackReminderTest {
    /**
     * OTHER is a second number: it owns the complaints that reminders are sent on, and it serves
     * as the wrong mobile in the feedback ownership check.
     */
    private static final String MOBILE = "9000000006";
    private static final String OTHER = "9000000007";
    /**
     * Typed as feedback and then expected back, unchanged, on the track screen.
     */
    private static final String TEXT = "The road was repaired but the drain is still open.";
    private StubServer server;

    @Before
    public void signedIn() throws Exception {
        server = StubSupport.server();
        StubSupport.signIn(RuntimeEnvironment.getApplication(), "Ram", MOBILE);
    }

    private String disposedComplaint() throws Exception {
        String code = StubSupport.registerComplaint(MOBILE, "The road near the market is broken for months.");
        // The report is added with its last argument true; the pending complaint registered later
        // has no such report and gets the feedback_after_despose answer.
        server.complaints.addReport(code, "सड़क की मरम्मत करा दी गई है", null, null, true);
        return code;
    }

    private static TrackDetailsActivity track(String code, String mobile) throws Exception {
        // Builds the details screen with the extras it is read with here: the complaint code and
        // mobile, compType 1 and an empty emailid.
        TrackDetailsActivity details = Robolectric.buildActivity(TrackDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrackDetailsActivity.class).putExtra("COMP_NO", code)
                        .putExtra("MOBILE_NO", mobile).putExtra("compType", "1").putExtra("emailid", "")).setup().get();
        // Details load asynchronously; no field is read until the ll_pb progress row is GONE.
        StubSupport.waitFor(() -> details.findViewById(R.id.ll_pb).getVisibility() == View.GONE);
        return details;
    }

    /**
     * Fills every input the save check reads: rating 4, yes to officer contact, no to inspection,
     * the given code and TEXT. Tests then clear or change one field at a time to reach each check.
     */
    private static void rateAndWrite(Feedback_Second_Activity feedback, String code) {
        ((RatingBar) feedback.findViewById(R.id.rating)).setRating(4);
        ((RadioButton) feedback.findViewById(R.id.rb_yes_adhikari_contact)).setChecked(true);
        ((RadioButton) feedback.findViewById(R.id.rb_no_adhikari_janch)).setChecked(true);
        ((EditText) feedback.findViewById(R.id.et_comp_no)).setText(code);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText(TEXT);
    }

    @Test
    public void feedbackFromTheDashboardIsStoredAndShownOnTheComplaint() throws Exception {
        String code = disposedComplaint();
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        // The dashboard's feedback tile leads to Feedback_First_Activity, and its btn_feedback
        // leads to the second screen.
        dashboard.findViewById(R.id.ll_feedback).performClick();
        Intent first = StubSupport.nextScreen(dashboard);
        assertEquals(Feedback_First_Activity.class.getName(), first.getComponent().getClassName());
        Feedback_First_Activity choose = Robolectric.buildActivity(Feedback_First_Activity.class, first).setup().get();
        choose.findViewById(R.id.btn_feedback).performClick();
        Intent second = shadowOf(choose).getNextStartedActivity();
        // btn_feedback passes FdBkType 0 and the signed-in mobile.
        assertEquals("0", second.getStringExtra("FdBkType"));
        assertEquals(MOBILE, second.getStringExtra("Mobile"));
        Feedback_Second_Activity feedback = Robolectric.buildActivity(Feedback_Second_Activity.class, second).setup().get();
        rateAndWrite(feedback, code);
        feedback.findViewById(R.id.btn_save).performClick();
        StubSupport.waitFor(() -> feedback.getString(R.string.feedback_register).equals(StubSupport.dialogMessage()));
        // The assertions read the server's stored record rather than relying on the success dialog
        // alone.
        JSONObject stored = server.complaints.complaints.get(code).getJSONObject("feedback");
        // Traced from rateAndWrite: rating 4 is stored as A, yes to officer contact as 1, and no
        // to inspection as 2.
        assertEquals("A", stored.getString("rating"));
        assertEquals(1, stored.getInt("officerContact"));
        assertEquals(2, stored.getInt("inspection"));

        // With feedback stored, the track screen shows ll_feedback and the same text in
        // app_feedback.
        TrackDetailsActivity details = track(code, MOBILE);
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_feedback).getVisibility());
        assertEquals(TEXT, ((TextView) details.findViewById(R.id.app_feedback)).getText().toString());
    }

    @Test
    public void feedbackFromTrackCarriesTheComplaintAndTheChecksShowTheirMessages() throws Exception {
        String code = disposedComplaint();
        TrackDetailsActivity details = track(code, MOBILE);
        // From the track screen, the intent carries From=track and the complaint code, which
        // pre-fills et_comp_no.
        details.findViewById(R.id.ll_send_feedback).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals("track", open.getStringExtra("From"));
        Feedback_Second_Activity feedback = Robolectric.buildActivity(Feedback_Second_Activity.class, open).setup().get();
        assertEquals(code, ((EditText) feedback.findViewById(R.id.et_comp_no)).getText().toString());

        // The checks are reached in order: no rating, a wrong complaint number, empty text, then a
        // low rating. Each shows its own message, and the form is refilled between checks.
        feedback.findViewById(R.id.btn_save).performClick();
        assertEquals(feedback.getString(R.string.select_rating), StubSupport.dialogMessage());
        // 1234 differs from the complaint the screen was opened for, so the number check shows
        // complaint_wrong_msg.
        rateAndWrite(feedback, "1234");
        feedback.findViewById(R.id.btn_save).performClick();
        assertEquals(feedback.getString(R.string.complaint_wrong_msg), StubSupport.dialogMessage());
        rateAndWrite(feedback, code);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("");
        feedback.findViewById(R.id.btn_save).performClick();
        assertEquals(feedback.getString(R.string.feedback_fild_error), StubSupport.dialogMessage());
        ((RatingBar) feedback.findViewById(R.id.rating)).setRating(1);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText(TEXT);
        // With the rating lowered to 1 and the text restored, save stops at feedback_reason_err,
        // so a rating of 1 needs more than the fields rateAndWrite fills.
        feedback.findViewById(R.id.btn_save).performClick();
        assertEquals(feedback.getString(R.string.feedback_reason_err), StubSupport.dialogMessage());

        // The same intent, but with OTHER as Mobile, while the complaint belongs to MOBILE, gives
        // fd_mobile_error.
        Feedback_Second_Activity notMine = Robolectric.buildActivity(Feedback_Second_Activity.class,
                new Intent(open).putExtra("Mobile", OTHER)).setup().get();
        rateAndWrite(notMine, code);
        notMine.findViewById(R.id.btn_save).performClick();
        assertEquals(notMine.getString(R.string.fd_mobile_error), StubSupport.dialogMessage());

        // Feedback on a complaint that is not yet disposed: the server's "5".
        String pending = StubSupport.registerComplaint(MOBILE, "The street light near the school is broken.");
        // A complaint with no disposing report: save waits for feedback_after_despose instead of
        // success.
        Feedback_Second_Activity early = Robolectric.buildActivity(Feedback_Second_Activity.class,
                new Intent(open).putExtra("ComplaintCode", pending)).setup().get();
        rateAndWrite(early, pending);
        early.findViewById(R.id.btn_save).performClick();
        StubSupport.waitFor(() -> early.getString(R.string.feedback_after_despose).equals(StubSupport.dialogMessage()));
    }

    /**
     * Opens the reminder screen as the dashboard would, with an empty ComplaintCode, then types
     * the code and submits the lookup; callers wait for its outcome themselves.
     */
    private Reminder_First_Activity reminderScreen(String code) throws Exception {
        Reminder_First_Activity reminder = Robolectric.buildActivity(Reminder_First_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Reminder_First_Activity.class)
                        .putExtra("ComplaintCode", "").putExtra("From", "dashboard")).setup().get();
        ((EditText) reminder.findViewById(R.id.et_comp_no)).setText(code);
        reminder.findViewById(R.id.btn_submit).performClick();
        return reminder;
    }

    /** Taps "send OTP" once the complaint is found; the SMS the stub logged for it. */
    private String sendReminderOtp(Reminder_First_Activity reminder) throws Exception {
        // btn_otp becomes visible only after the lookup accepts the complaint, so the wait keeps
        // the click from hitting a hidden button.
        View otpButton = reminder.findViewById(R.id.btn_otp);
        StubSupport.waitFor(() -> otpButton.getVisibility() == View.VISIBLE);
        otpButton.performClick();
        StubSupport.waitFor(() -> reminder.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        // The last entry of server.sentSms is taken as the message for this send.
        return server.sentSms.get(server.sentSms.size() - 1);
    }

    /** A complaint of another mobile number, registered 31 days ago. */
    private String oldComplaintOfAnotherNumber() throws Exception {
        // OTHER is added to the server's users, with a name, before its complaint is registered.
        server.users.put(OTHER, new JSONObject().put("bfy_name", "Sita"));
        String code = StubSupport.registerComplaint(OTHER, "The hand pump in the village is broken.");
        JSONObject complaint = server.complaints.complaints.get(code);
        // createdAt is in milliseconds: 31 × 24 × 3600 × 1000 = 2,678,400,000 ms, or 31 days,
        // which passes the 30-day rule. The 31L keeps the product in long arithmetic, because in
        // int it would overflow past 2,147,483,647.
        complaint.put("createdAt", complaint.getLong("createdAt") - 31L * 24 * 3600 * 1000);
        return code;
    }

    /** Types the OTP, taps verify, writes the reminder, saves it and waits for the message expected. */
    private static void verifyAndWrite(Reminder_First_Activity reminder, String otp, String expected) throws Exception {
        ((EditText) reminder.findViewById(R.id.et_otp_verify)).setText(otp);
        // Verifying opens the dialog for writing the reminder; it is fetched as the latest dialog,
        // so no other dialog may open in between.
        reminder.findViewById(R.id.btn_verify_otp).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.et_reminder)).setText("No action has been taken on my complaint yet, please help.");
        write.findViewById(R.id.btn_save).performClick();
        // Saving is asynchronous; the wait ends when the shown message equals expected, whether
        // that is the server's error or reminder_register.
        StubSupport.waitFor(() -> expected.equals(StubSupport.dialogMessage()));
    }

    @Test
    public void reminderWithTheRightOtpIsStoredAndListed() throws Exception {
        String code = oldComplaintOfAnotherNumber();
        Reminder_First_Activity reminder = reminderScreen(code);
        String sms = sendReminderOtp(reminder);
        // The English SMS ends with its template id; the Hindi test expects a different one.
        assertTrue(sms.endsWith("(template 1107161008862000497)"));
        String otp = StubSupport.otpSentTo(OTHER);
        // The otp preference reads back as its default value otp, so the sent code is not found
        // there.
        assertEquals("otp", PreferenceConnector.readString(reminder, "otp", "otp"));

        ((EditText) reminder.findViewById(R.id.et_otp_verify)).setText("");
        // An empty entry gets the plain message, while a wrong code, below, gets the same text
        // with the Api Validation Failed prefix.
        reminder.findViewById(R.id.btn_verify_otp).performClick();
        assertEquals("Otp does not match try again", StubSupport.dialogMessage());
        // Uses a code sure to differ from the real OTP: 22222 when the OTP is 11111, and 11111
        // otherwise.
        verifyAndWrite(reminder, otp.equals("11111") ? "22222" : "11111", "Api Validation Failed - Otp does not match try again");
        // The refused attempt stores nothing; only the correct OTP adds a reminder.
        assertEquals(0, server.complaints.complaints.get(code).getJSONArray("reminders").length());
        verifyAndWrite(reminder, otp, reminder.getString(R.string.reminder_register));
        assertEquals(1, server.complaints.complaints.get(code).getJSONArray("reminders").length());

        // Reminders already given are listed on the track screen; a second one within 15 days is refused.
        TrackDetailsActivity details = track(code, OTHER);
        // ll_view_reminder loads the reminders into a dialog; the wait ends once the latest dialog
        // has an R.id.list.
        details.findViewById(R.id.ll_view_reminder).performClick();
        StubSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
        ListView listed = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // getView with a null convertView builds row 0 as the list would draw it, without needing
        // a layout pass.
        View row = listed.getAdapter().getView(0, null, listed);
        assertEquals("No action has been taken on my complaint yet, please help.", ((TextView) row.findViewById(R.id.fd_feedback)).getText().toString());
        // A lookup right after a reminder was stored gets you_no_reminder_days15.
        Reminder_First_Activity again = reminderScreen(code);
        StubSupport.waitFor(() -> again.getString(R.string.you_no_reminder_days15).equals(StubSupport.dialogMessage()));
    }

    @Test
    public void hindiUsersGetTheHindiOtpMessage() throws Exception {
        // Sets the language preference to hi before the screen is built, so the OTP SMS is written
        // in Hindi.
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "", "hi");
        String code = oldComplaintOfAnotherNumber();
        Reminder_First_Activity reminder = reminderScreen(code);
        String sms = sendReminderOtp(reminder);
        // The SMS is passed as the failure message, so a wrong prefix shows the whole text.
        assertTrue(sms, sms.startsWith(OTHER + ": जनसुनवाई"));
        assertTrue(sms.endsWith("(template 1107161008840531216)"));
    }

    @Test
    public void lookupAnsweredWhilePausedAndASecondLookupReplacesTheFirst() throws Exception {
        // Clearing bfy_mobile1 leaves the lookup with no number to send an OTP to.
        String noMobile = oldComplaintOfAnotherNumber();
        server.complaints.complaints.get(noMobile).put("bfy_mobile1", "");
        org.robolectric.android.controller.ActivityController<Reminder_First_Activity> screen = Robolectric.buildActivity(
                Reminder_First_Activity.class, new Intent(RuntimeEnvironment.getApplication(), Reminder_First_Activity.class)
                        .putExtra("ComplaintCode", noMobile).putExtra("From", "track")).setup();
        Reminder_First_Activity reminder = screen.get();
        reminder.findViewById(R.id.btn_submit).performClick();
        // The pause comes right after submit, so the answer arrives while the screen is paused;
        // the mobile_not_exist dialog must still appear.
        screen.pause();
        StubSupport.waitFor(() -> reminder.getString(R.string.mobile_not_exist).equals(StubSupport.dialogMessage()));
        screen.resume();

        // A second complaint, 31 days old and with OTHER's number, looked up on the same screen
        // replaces the failed lookup, and the OTP then goes to OTHER.
        String code = StubSupport.registerComplaint(OTHER, "The hand pump near the school is broken.");
        JSONObject complaint = server.complaints.complaints.get(code);
        complaint.put("createdAt", complaint.getLong("createdAt") - 31L * 24 * 3600 * 1000);
        ((EditText) reminder.findViewById(R.id.et_comp_no)).setText(code);
        reminder.findViewById(R.id.btn_submit).performClick();
        assertTrue(sendReminderOtp(reminder).startsWith(OTHER + ": "));
    }

    @Test
    public void tooEarlyReminderShowsTheThirtyDayRule() throws Exception {
        // Registered just now, the complaint is inside the 30 days, so the lookup gets
        // you_no_reminder_days.
        String code = StubSupport.registerComplaint(MOBILE, "The road near the market is broken for months.");
        Reminder_First_Activity reminder = reminderScreen(code);
        StubSupport.waitFor(() -> reminder.getString(R.string.you_no_reminder_days).equals(StubSupport.dialogMessage()));
    }
}
