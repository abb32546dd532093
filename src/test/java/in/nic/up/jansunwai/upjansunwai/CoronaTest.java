/*
 * Exercises the COVID-19 complaint flow end to end against the stub server under Robolectric.
 * addressStep fills the address screen from a first-step bundle and returns the intent that screen
 * starts. Each test then builds the confirm, track, list, details and report screens from the
 * intents the previous screen started, and checks what the server stored and what the screens
 * show. Before each test the shared stub server is fetched and a user is signed in with MOBILE.
 * StubSupport.waitFor polls until asynchronous answers arrive, and the StubSupport dialog helpers
 * read and press the dialog on screen.
 */
package in.nic.up.jansunwai.upjansunwai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.activity.Dashboard_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.track.AakhyaDetailsActivity;
import in.nic.up.jansunwai.upjansunwai.activity.track.All_Complaint_List_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.track.TrackDetailsActivity;
import in.nic.up.jansunwai.upjansunwai.activity.track.TrackFirstActivity;
import in.nic.up.jansunwai.upjansunwai.corona.CoronaComplaint2Activity;
import in.nic.up.jansunwai.upjansunwai.corona.CoronaSaveComplaintActivity;
import in.nic.up.jansunwai.upjansunwai.corona.Covid19TrackActivity;
import in.nic.up.jansunwai.upjansunwai.corona.MigrantActivity;
import in.nic.up.jansunwai.upjansunwai.corona.MigrantWebActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/** COVID-19 complaints, their tracking, and the migrant forms (started directly: nothing in the app opens them). */
@RunWith(RobolectricTestRunner.class)
public class CoronaTest {
    /**
     * Every complaint saved in these tests carries this number, and the SMS check and the track
     * lists match on it.
     */
    private static final String MOBILE = "9000000008";
    private StubServer server;

    @Before
    public void signedIn() throws Exception {
        // The returned server exposes complaints.covid and sentSms, which the tests inspect to see
        // what the app sent.
        server = StubSupport.server();
        StubSupport.signIn(RuntimeEnvironment.getApplication(), "Ram", MOBILE);
    }

    /**
     * Builds the first step's extras. The name varies so tests can tell complaints apart, and a
     * blank name is what the refusal test relies on.
     */
    private static Bundle firstStep(String name) {
        Bundle bundle = new Bundle();
        for (String[] kv : new String[][]{{"referenceId", "1"}, {"bfy_name", name}, {"bfy_fName", "Shyam"}, {"genderId", "1"},
                {"bfy_mobile1", MOBILE}, {"bfy_mobile2", ""}, {"bfy_email", "ram@example.in"}, {"bfy_adhar_no", ""},
                {"category_id", "601"}, {"category_name", "लॉकडाउन में राशन"}, {"levelId", "3"}}) {
            // Every value is stored with putString, ids included.
            bundle.putString(kv[0], kv[1]);
        }
        return bundle;
    }

    /** The address step, rural, down to the village; the intent of the confirm screen. */
    private static Intent addressStep(String name) throws Exception {
        // The first step's bundle travels under the extra key "Bundle". The confirm intent carries
        // it on under the same key, which the tests read back with getBundleExtra.
        CoronaComplaint2Activity address = Robolectric.buildActivity(CoronaComplaint2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoronaComplaint2Activity.class).putExtra("Bundle", firstStep(name))).setup().get();
        // Levels are picked from district down to village, each choice made before the next
        // level's list is opened.
        address.findViewById(R.id.ll_district).performClick();
        StubSupport.pick("Lucknow");
        address.findViewById(R.id.ll_tehsil).performClick();
        StubSupport.pick("Sadar");
        address.findViewById(R.id.ll_block).performClick();
        StubSupport.pick("Chinhat");
        address.findViewById(R.id.ll_panchayat).performClick();
        StubSupport.pick("Juggaur");
        address.findViewById(R.id.ll_village).performClick();
        StubSupport.pick("Sarai Shekh");
        ((EditText) address.findViewById(R.id.et_application_details)).setText("No ration was given to us during the lockdown.");
        // Save here starts the confirm screen, and nextScreen hands back the intent it started.
        address.findViewById(R.id.btn_save).performClick();
        return StubSupport.nextScreen(address);
    }

    @Test
    public void addressStepLeadsToTheConfirmScreen() throws Exception {
        Intent confirm = addressStep("Ram");
        assertEquals(CoronaSaveComplaintActivity.class.getName(), confirm.getComponent().getClassName());
        Bundle bundle = confirm.getBundleExtra("Bundle");
        // The picked place names come back as ids in the bundle, and area_Id is "0" for this rural
        // address.
        assertEquals("164", bundle.getString("district_id"));
        assertEquals("16411", bundle.getString("block_id"));
        assertEquals("1641112", bundle.getString("village_id"));
        assertEquals("0", bundle.getString("area_Id"));
    }

    @Test
    public void savedComplaintIsTextedAndListedOnTheTrackScreen() throws Exception {
        Intent confirm = addressStep("Ram");
        // Building the confirm screen from the intent the address step started means it sees
        // exactly the bundle that step passed on.
        CoronaSaveComplaintActivity save = Robolectric.buildActivity(CoronaSaveComplaintActivity.class, confirm).setup().get();
        assertEquals("Ram", ((TextView) save.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("ram@example.in", ((TextView) save.findViewById(R.id.tv_email)).getText().toString());
        save.findViewById(R.id.btn_save).performClick();
        // Saving is asynchronous, so the test waits for the server to store the complaint. It then
        // takes the complaint number as the only key of covid.
        StubSupport.waitFor(() -> server.complaints.covid.size() == 1);
        String number = server.complaints.covid.keySet().iterator().next();
        // The success dialog text is the complaint_register string, a space, and the new number.
        StubSupport.waitFor(() -> (save.getString(R.string.complaint_register) + " " + number).equals(StubSupport.dialogMessage()));
        // The stub records each SMS as the mobile number, a colon and a space, then the text. The
        // check wants one sent to MOBILE that contains the complaint number.
        StubSupport.waitFor(() -> server.sentSms.stream().anyMatch(sms -> sms.startsWith(MOBILE + ": ") && sms.contains(number)));
        StubSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Pressing the positive button must lead to the dashboard.
        assertEquals(Dashboard_Activity.class.getName(), StubSupport.nextScreen(save).getComponent().getClassName());

        // The track screen is started with no extras and still lists the saved complaint, so it
        // finds the user's complaints on its own.
        Covid19TrackActivity track = Robolectric.buildActivity(Covid19TrackActivity.class).setup().get();
        ListView list = track.findViewById(R.id.list);
        StubSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Rows are built straight from the adapter with getView and no recycled view, which
        // inflates a fresh row each time.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.tv_complaint_no)).getText().toString().contains(number));
        // Still pending: no report and no disposal date.
        assertTrue(StubSupport.hidden(row.findViewById(R.id.tv_report)));
        assertTrue(StubSupport.hidden(row.findViewById(R.id.tv_disdate)));
        // An empty next page is read into a list of its own: the rows shown stay as they are.
        track.findViewById(R.id.buttonnext).performClick();
        StubSupport.waitFor(() -> track.getString(R.string.not_register_from_this_mobile_number).equals(StubSupport.dialogMessage()));
        // The count is checked only after the failure dialog has appeared, when the empty page's
        // answer has been handled.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void trackScreensCovidChoiceListsTheUsersCovidComplaints() throws Exception {
        // Two complaints are saved one after another, and each save waits for the server count to
        // grow by one before the next begins. The list below must therefore show both.
        for (String name : new String[]{"Ram", "Sita"}) {
            int before = server.complaints.covid.size();
            Robolectric.buildActivity(CoronaSaveComplaintActivity.class, addressStep(name)).setup().get().findViewById(R.id.btn_save).performClick();
            StubSupport.waitFor(() -> server.complaints.covid.size() == before + 1);
        }
        TrackFirstActivity first = Robolectric.buildActivity(TrackFirstActivity.class).setup().get();
        ((RadioButton) first.findViewById(R.id.rb_covid)).setChecked(true);
        // With the covid choice checked, the mobile button starts the list, and the test fixes the
        // cmdType that choice sends as "99".
        first.findViewById(R.id.btn_mobile).performClick();
        Intent open = shadowOf(first).getNextStartedActivity();
        assertEquals("99", open.getStringExtra("cmdType"));
        All_Complaint_List_Activity list = Robolectric.buildActivity(All_Complaint_List_Activity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.list);
        StubSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            String code = ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_complaint_no)).getText().toString();
            // No row order is assumed here: each shown number only has to match some stored
            // complaint.
            assertTrue(code, server.complaints.covid.keySet().stream().anyMatch(code::contains));
        }

        // "View status" opens the complaint's details and its status trail.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_view_status).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        String number = detail.getStringExtra("COMP_NO");
        // Row 0 must be the complaint saved second, so the list puts the later complaint first.
        assertEquals("Sita", server.complaints.covid.get(number).getString("bfy_name"));
        TrackDetailsActivity details = Robolectric.buildActivity(TrackDetailsActivity.class, detail).setup().get();
        // Details count as loaded only when the main layout shows and the progress area is gone.
        // Waiting on both keeps the checks from reading fields before they are filled.
        StubSupport.waitFor(() -> details.findViewById(R.id.rl_main_layout).getVisibility() == View.VISIBLE
                && details.findViewById(R.id.ll_pb).getVisibility() == View.GONE);
        assertEquals(number, ((TextView) details.findViewById(R.id.tv_complaint_no)).getText().toString());
        assertEquals("Sita", ((TextView) details.findViewById(R.id.tv_bfy_name)).getText().toString());
        // The status is compared exactly as the screen shows it, in Hindi.
        assertEquals("लंबित", ((TextView) details.findViewById(R.id.tv_complaint_status)).getText().toString());
        details.findViewById(R.id.ll_aakhya).performClick();
        // The report screen is built from the intent that tapping ll_aakhya started, and a new
        // complaint's trail has a single entry.
        AakhyaDetailsActivity aakhya = Robolectric.buildActivity(AakhyaDetailsActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        ListView trail = aakhya.findViewById(R.id.list_track);
        assertEquals(1, trail.getAdapter().getCount());
        // The expected text keeps its trailing space, because the comparison is exact.
        assertEquals("शिकायत दर्ज की गई ", ((TextView) trail.getAdapter().getView(0, null, trail)
                .findViewById(R.id.tv_state_order_message)).getText().toString());
    }

    @Test
    public void refusedComplaintShowsTheFailure() throws Exception {
        // A name of a single space leads to a refused save: the screen shows comp_not_save and the
        // server stores nothing.
        Intent confirm = addressStep(" ");
        CoronaSaveComplaintActivity save = Robolectric.buildActivity(CoronaSaveComplaintActivity.class, confirm).setup().get();
        save.findViewById(R.id.btn_save).performClick();
        StubSupport.waitFor(() -> save.getString(R.string.comp_not_save).equals(StubSupport.dialogMessage()));
        assertEquals(0, server.complaints.covid.size());
    }

    @Test
    public void migrantButtonsOpenTheirFormsOnThisMachine() throws Exception {
        MigrantActivity migrant = Robolectric.buildActivity(MigrantActivity.class).setup().get();
        // Each row holds the button's id name, the page path on the stub server, and the expected
        // "from" extra.
        String[][] buttons = {{"btn_from_up", "covid19_migrant_application", "O"}, {"btn_to_up", "covid19_migrant_application_other", "I"},
                {"btn_trak", "complaintCovidTracker", "T"}};
        for (String[] button : buttons) {
            // Ids are looked up by name with getIdentifier, which lets the table above hold plain
            // strings.
            migrant.findViewById(migrant.getResources().getIdentifier(button[0], "id", migrant.getPackageName())).performClick();
            Intent open = shadowOf(migrant).getNextStartedActivity();
            // The page address must be the stub's root URL plus the path, so the forms load from
            // this machine.
            assertEquals(server.rootUrl() + button[1], open.getStringExtra("url"));
            assertEquals(button[2], open.getStringExtra("from"));
            MigrantWebActivity web = Robolectric.buildActivity(MigrantWebActivity.class, open).setup().get();
            assertEquals(open.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.os_view)).getLastLoadedUrl());
            // A real HTTP request to the stub checks that the page answers 200 and contains a form
            // element.
            HttpURLConnection page = (HttpURLConnection) new URL(open.getStringExtra("url")).openConnection();
            assertEquals(200, page.getResponseCode());
            assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<form"));
        }
    }

    /**
     * A minimal FileChooserParams that accepts one MIME type in single-file open mode.
     * createIntent returns null, so the chooser intent the test expects must be built by the
     * activity itself.
     */
    private static WebChromeClient.FileChooserParams accepting(String type) {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{type}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }

    @Test
    public void webFormsFileChooserHandsThePickedFileToThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MigrantWebActivity web = Robolectric.buildActivity(MigrantWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MigrantWebActivity.class).putExtra("url", "http://127.0.0.1/").putExtra("from", "O")).setup().get();
        WebView view = web.findViewById(R.id.os_view);
        AtomicReference<Uri[]> handed = new AtomicReference<>();
        // The page's callback only stores what it receives, so the test can read back the Uri
        // array handed over.
        ValueCallback<Uri[]> page = handed::set;
        // Calling onShowFileChooser on the installed chrome client plays the page asking for a
        // file.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, page, accepting("image/*"));
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // An OK result whose data is the picked Uri must reach the callback as the first element
        // of the array.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, handed.get()[0]);

        // Any type, with a camera for photos and videos: a photo taken comes back by its own path.
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE}) {
            // Capture activities for both photo and video are registered, so the package manager
            // resolves both capture intents when the activity queries them.
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.packageName = "camera";
            camera.activityInfo.name = "camera.Capture";
            shadowOf(web.getPackageManager()).addResolveInfoForIntent(new Intent(action), camera);
        }
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The storage root becomes the parent of the Pictures folder made above, so that folder
        // lies under it.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());  // as on a device
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, page, accepting("*/*"));
        // This OK result carries no data Uri, so what reaches the callback is the file the
        // activity set up for the photo, whose path ends in .jpg.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertTrue(handed.get()[0].toString(), handed.get()[0].getPath().endsWith(".jpg"));
    }
}
