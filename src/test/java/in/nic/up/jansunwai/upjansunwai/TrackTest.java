/*
 * Drives the complaint-tracking screens against the stub. Complaints are created over HTTP with
 * StubSupport.registerComplaint, then changed directly in the stub's complaint store (reports,
 * documents, reminders, relief amounts), and each screen is built with the intent extras it reads.
 * Every test first signs in MOBILE, so the own-number list fetches that number's complaints.
 * Answers arrive on the main looper, so checks wait through StubSupport.waitFor for a visible
 * effect, such as an adapter count or a filled text, rather than asserting at once.
 * amountDialogText reads the relief-amount dialog that either details screen shows under the tag
 * "dialog".
 */
package in.nic.up.jansunwai.upjansunwai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import in.nic.up.jansunwai.upjansunwai.activity.Dashboard_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.track.AakhyaDetailsActivity;
import in.nic.up.jansunwai.upjansunwai.activity.track.Relif_AmountDetails;
import in.nic.up.jansunwai.upjansunwai.activity.track.All_Complaint_List_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.track.TrackDetailsActivity;
import in.nic.up.jansunwai.upjansunwai.activity.track.TrackFirstActivity;
import in.nic.up.jansunwai.upjansunwai.activity.track.Track_Other_Number_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.track.ViewTrackDetailsActivity;
import in.nic.up.jansunwai.upjansunwai.util.NewPdfViewerActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Tracking complaints: the own-number list, another number, the details, the trail and documents. */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {
    /**
     * The one number every test signs in with and registers complaints under.
     */
    private static final String MOBILE = "9000000005";
    private StubServer server;

    @Before
    public void signedIn() throws Exception {
        server = StubSupport.server();
        // server() runs first so that signIn's own call to it finds the same application and
        // leaves the stub as it is.
        StubSupport.signIn(RuntimeEnvironment.getApplication(), "Ram", MOBILE);
    }

    /**
     * The text carries the index, so a row shows which complaint it is: the list is newest first,
     * so row 0 of page one is complaint 12.
     */
    private static String details(int i) {
        return "Complaint number " + i + ": the road near the market is broken.";
    }

    /**
     * Builds a fresh row view from the adapter with no view to recycle, whether or not that row is
     * on screen.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void ownNumberListShowsTheComplaintsAPageAtATime() throws Exception {
        // Twelve complaints give a full first page of ten and a second page of two.
        for (int i = 1; i <= 12; i++) {
            // Each is disposed at once, so that the number never has ten pending complaints.
            server.complaints.addReport(StubSupport.registerComplaint(MOBILE, details(i)), "निस्तारित", null, null, true);
        }
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        dashboard.findViewById(R.id.ll_track).performClick();
        // The track tile's intent is found by nextScreen, which skips permission requests on the
        // way.
        TrackFirstActivity first = Robolectric.buildActivity(TrackFirstActivity.class, StubSupport.nextScreen(dashboard)).setup().get();
        first.findViewById(R.id.btn_mobile).performClick();
        // The own-number button starts the list at once; cmdType "1" selects the signed-in
        // number's complaints.
        Intent open = shadowOf(first).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("cmdType"));
        All_Complaint_List_Activity list = Robolectric.buildActivity(All_Complaint_List_Activity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.list);
        // The adapter is null until the first answer arrives, so the wait checks both.
        StubSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10);
        assertEquals(details(12), ((TextView) row(rows, 0).findViewById(R.id.tv_compaint)).getText().toString());
        assertFalse(StubSupport.hidden(list.findViewById(R.id.buttonnext)));
        // A reference to the first page's adapter is kept to prove later that paging did not
        // change it.
        android.widget.ListAdapter firstPage = rows.getAdapter();
        list.findViewById(R.id.buttonnext).performClick();
        // Page two holds 12 - 10 = 2 rows, so complaint 1, the oldest, is row 1.
        StubSupport.waitFor(() -> rows.getAdapter().getCount() == 2);
        // The next page came in a list of its own: the first page's rows were not changed under it.
        assertEquals(10, firstPage.getCount());
        assertEquals(details(1), ((TextView) row(rows, 1).findViewById(R.id.tv_compaint)).getText().toString());

        row(rows, 1).findViewById(R.id.btn_view_status).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TrackDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The details screen receives the signed-in number.
        assertEquals(MOBILE, detail.getStringExtra("MOBILE_NO"));
    }

    @Test
    public void otherNumberChecksThenOpensTheDetails() throws Exception {
        String code = StubSupport.registerComplaint(MOBILE, details(1));
        Track_Other_Number_Activity other = Robolectric.buildActivity(Track_Other_Number_Activity.class).setup().get();
        ((EditText) other.findViewById(R.id.et_comp_no)).setText("12345");
        ((EditText) other.findViewById(R.id.et_mobile_no)).setText(MOBILE);
        // Five digits is not a valid complaint number, so the screen shows a snackbar and starts
        // nothing; snackbarText idles the looper itself.
        other.findViewById(R.id.btn_submit).performClick();
        assertEquals(other.getString(R.string.enter_valid_complaint_number), StubSupport.snackbarText(other));
        ((EditText) other.findViewById(R.id.et_comp_no)).setText(code);
        ((EditText) other.findViewById(R.id.et_mobile_no)).setText("98765");
        // The complaint code is now valid, but "98765" fails the mobile check.
        other.findViewById(R.id.btn_submit).performClick();
        assertEquals(other.getString(R.string.enter_valid_mobile_number), StubSupport.snackbarText(other));
        ((RadioButton) other.findViewById(R.id.rb_email)).setChecked(true);
        ((EditText) other.findViewById(R.id.et_email_id)).setText("ram@example.in");
        // With email chosen, the short mobile number no longer blocks submission and the details
        // screen starts.
        other.findViewById(R.id.btn_submit).performClick();
        Intent detail = shadowOf(other).getNextStartedActivity();
        assertEquals(code, detail.getStringExtra("COMP_NO"));
        // When tracking by email, the intent carries "0" as MOBILE_NO.
        assertEquals("0", detail.getStringExtra("MOBILE_NO"));
        assertEquals("1", detail.getStringExtra("compType"));

        TrackDetailsActivity details = Robolectric.buildActivity(TrackDetailsActivity.class, detail).setup().get();
        TextView number = details.findViewById(R.id.tv_complaint_no);
        // The complaint number text fills once the status answer arrives; "Shyam" is the bfname
        // that registerComplaint sent.
        StubSupport.waitFor(() -> code.equals(number.getText().toString()));
        assertEquals("Shyam", ((TextView) details.findViewById(R.id.tv_f_name)).getText().toString());
    }

    @Test
    public void detailsShowTheCardsAndTheTrailWithItsReport() throws Exception {
        String code = StubSupport.registerComplaint(MOBILE, details(1));
        // Adds a report with the PDF bytes as its document; the status shown afterwards is the
        // value asserted below.
        server.complaints.addReport(code, "सड़क की मरम्मत करा दी गई है", RegistrationSaveTest.PDF, "application/pdf", true);
        TrackDetailsActivity details = Robolectric.buildActivity(TrackDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrackDetailsActivity.class).putExtra("COMP_NO", code)
                        .putExtra("MOBILE_NO", MOBILE).putExtra("compType", "1").putExtra("emailid", "")).setup().get();
        // Waits until both the main layout is visible and the progress bar is gone, so every card
        // has been filled.
        StubSupport.waitFor(() -> details.findViewById(R.id.rl_main_layout).getVisibility() == View.VISIBLE
                && details.findViewById(R.id.ll_pb).getVisibility() == View.GONE);
        assertEquals("निस्तारित", ((TextView) details.findViewById(R.id.tv_complaint_status)).getText().toString());
        // With the report in place, the feedback entry shows and the reminder entry does not.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_send_feedback).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_send_reminder).getVisibility());
        // No feedback yet and an ordinary complaint: neither the feedback rows nor the amount card show.
        for (int id : new int[]{R.id.tv_feedback_date, R.id.tv_feedback_status, R.id.view_more_feedback, R.id.ll_view_amount_details, R.id.tv_tree}) {
            // hidden climbs the parent chain, so a view inside a hidden container counts as
            // hidden.
            assertTrue(StubSupport.hidden(details.findViewById(id)));
        }

        details.findViewById(R.id.ll_aakhya).performClick();
        Intent trail = shadowOf(details).getNextStartedActivity();
        AakhyaDetailsActivity aakhya = Robolectric.buildActivity(AakhyaDetailsActivity.class, trail).setup().get();
        ListView rows = aakhya.findViewById(R.id.list_track);
        // Two rows: the registration first, then the added report.
        assertEquals(2, rows.getAdapter().getCount());
        View report = row(rows, 1);
        assertEquals("सड़क की मरम्मत करा दी गई है", ((TextView) report.findViewById(R.id.tv_act_report)).getText().toString());

        // The report's document is downloaded, saved under the name the code gives and opened.
        report.findViewById(R.id.tv_view_aakhya).performClick();
        // The document is downloaded before the viewer starts, so nextScreen has to wait.
        Intent viewer = StubSupport.nextScreen(aakhya);
        assertEquals(NewPdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("CNO" + code + "_2.pdf", viewer.getStringExtra("PATH"));
        // The file lies in the activity's cache folder and must hold exactly the bytes the stub
        // served.
        File saved = new File(aakhya.getCacheDir(), viewer.getStringExtra("PATH"));
        assertTrue(Arrays.equals(RegistrationSaveTest.PDF, java.nio.file.Files.readAllBytes(saved.toPath())));
        // Building the viewer checks only that it starts on that file without throwing.
        Robolectric.buildActivity(NewPdfViewerActivity.class, viewer).setup();
    }

    @Test
    public void complaintDocumentOpensInTheImageViewerWhenItIsAnImage() throws Exception {
        String code = StubSupport.registerComplaint(MOBILE, details(1));
        Map<String, Object> photo = new HashMap<>();
        photo.put("type", "image/png");
        photo.put("name", "photo.png");
        // An 8x8 bitmap is encoded as real PNG bytes so that the image viewer can decode them.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        photo.put("data", png.toByteArray());
        server.complaints.documents.put("aaaabbbbccccddddeeeeffff", photo);
        // The complaint's mongo_key names the document stored above, which links the two.
        server.complaints.complaints.get(code).put("mongo_key", "aaaabbbbccccddddeeeeffff");
        All_Complaint_List_Activity list = Robolectric.buildActivity(All_Complaint_List_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), All_Complaint_List_Activity.class).putExtra("cmdType", "1")).setup().get();
        ListView rows = list.findViewById(R.id.list);
        StubSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // One page: no paging buttons.
        assertTrue(StubSupport.hidden(list.findViewById(R.id.buttonnext)));
        assertTrue(StubSupport.hidden(list.findViewById(R.id.buttonprev)));
        row(rows, 0).findViewById(R.id.btn_doc).performClick();
        // The image document is fetched asynchronously and opens as a dialog fragment tagged
        // "fragment_alert" instead of a new activity.
        StubSupport.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("fragment_alert") != null);
        DialogFragment image = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        // The dialog receives a file name built as "CNO" plus the complaint code plus ".png".
        assertEquals("CNO" + code + ".png", image.getArguments().getString("fileName"));
    }

    @Test
    public void olderScreenTakesItsAnswerWhilePausedAndListsRemindersAfterwards() throws Exception {
        String code = StubSupport.registerComplaint(MOBILE, details(1));
        server.complaints.complaints.get(code).getJSONArray("reminders")
                .put(new JSONObject().put("at", 0).put("date", "01/12/2026").put("reminder", "Please act on my complaint soon."));
        org.robolectric.android.controller.ActivityController<ViewTrackDetailsActivity> screen = Robolectric.buildActivity(
                ViewTrackDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ViewTrackDetailsActivity.class)
                        .putExtra("COMP_NO", code).putExtra("MOBILE_NO", MOBILE).putExtra("compType", "1")).create().start().resume();
        ViewTrackDetailsActivity older = screen.get();
        // Paused before the status answer is handed over: it arrives while the screen is paused.
        screen.pause();
        TextView number = older.findViewById(R.id.tv_complaint_no);
        // The answer is applied to the views even though the screen is paused.
        StubSupport.waitFor(() -> number.getText().toString().contains(code));
        screen.resume();
        older.findViewById(R.id.iv_reminder).performClick();
        // The reminder icon opens an AppCompat alert with a list of choices; tapping the first
        // should open a dialog that contains a list.
        ListView choices = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        // Waits until the newest dialog contains R.id.list.
        StubSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
    }

    @Test
    public void olderScreenShowsTheReliefAmount() throws Exception {
        String code = StubSupport.registerComplaint(MOBILE, details(1));
        JSONObject complaint = server.complaints.complaints.get(code);
        // compType "14" and the amount object make the stub serve relief-amount details; the
        // dialog shows the hospital and amount fields checked below.
        complaint.put("compType", "14").put("amount", new JSONObject().put("gono", "GO-17/2026").put("godate", "01/12/2026")
                .put("amount", "50000").put("hospital", "KGMU Lucknow").put("yojana", "मुख्यमंत्री राहत कोष"));
        server.complaints.addReport(code, "सहायता राशि स्वीकृत", null, null, true);
        complaint.put("forwardFlag", "FD");
        ViewTrackDetailsActivity older = Robolectric.buildActivity(ViewTrackDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewTrackDetailsActivity.class).putExtra("COMP_NO", code)
                        .putExtra("MOBILE_NO", MOBILE).putExtra("compType", "14")).setup().get();
        TextView number = older.findViewById(R.id.tv_complaint_no);
        StubSupport.waitFor(() -> number.getText().toString().contains(code));
        // The older screen shows its amount link for this complaint.
        assertFalse(StubSupport.hidden(older.findViewById(R.id.view_amount_details)));
        older.findViewById(R.id.view_amount_details).performClick();
        // The dialog fragment is tagged "dialog", and its hospital text fills once the answer
        // arrives.
        StubSupport.waitFor(() -> "KGMU Lucknow".equals(amountDialogText(older, R.id.tv_hospital)));

        // The newer details screen opens the same dialog from its amount card.
        TrackDetailsActivity details = Robolectric.buildActivity(TrackDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrackDetailsActivity.class).putExtra("COMP_NO", code)
                        .putExtra("MOBILE_NO", MOBILE).putExtra("compType", "14").putExtra("emailid", "")).setup().get();
        // The newer screen's amount card becomes visible for this complaint; the earlier test
        // found it hidden for an ordinary one.
        StubSupport.waitFor(() -> details.findViewById(R.id.ll_amount_relif).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.ll_view_amount_details).performClick();
        StubSupport.waitFor(() -> "50000".equals(amountDialogText(details, R.id.tv_amount)));

        // Shown with the complaint alone, the dialog is the amount layout too; closed while it
        // loads, it takes its progress dialog with it.
        ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("dialog")).dismiss();
        // Running pending transactions removes the dismissed fragment now, so the next fragment
        // shown under "dialog" is the one findFragmentByTag returns.
        details.getSupportFragmentManager().executePendingTransactions();
        Bundle args = new Bundle();
        args.putString("ComplaintCode", code);
        // Given only the ComplaintCode argument.
        Relif_AmountDetails plain = new Relif_AmountDetails();
        plain.setArguments(args);
        plain.show(details.getSupportFragmentManager(), "dialog");
        StubSupport.waitFor(() -> "50000".equals(amountDialogText(details, R.id.tv_amount)));
        Relif_AmountDetails closed = new Relif_AmountDetails();
        closed.setArguments(args);
        // showNow adds the fragment synchronously, so dismiss acts while its request is still in
        // flight.
        closed.showNow(details.getSupportFragmentManager(), "closed");
        closed.dismiss();
        details.getSupportFragmentManager().executePendingTransactions();
        // No ProgressDialog may be left showing after the dismissal.
        assertFalse(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog instanceof android.app.ProgressDialog && dialog.isShowing()));
    }

    /** A text that the relief-amount dialog shows, or "" while it shows none. */
    private static String amountDialogText(androidx.fragment.app.FragmentActivity screen, int id) {
        // findFragmentByTag returns null before the fragment is added, and getDialog returns null
        // before its dialog exists; either case gives "".
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        TextView text = dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().findViewById(id);
        return text == null ? "" : text.getText().toString();
    }
}
