/*
 * Drives a signed-in dashboard under Robolectric against a StubServer: each test taps a tile or a
 * popup menu item and checks the screen it starts, the dialog it shows or the preference it
 * writes. The @Before method gets the server, signs a user in and builds the dashboard for every
 * test. The @After method puts the server's appVersion back to 1.0, because one test raises it to
 * force the update dialog. Menu entries are picked by their position in the popup, so these tests
 * depend on the order of the menu items.
 */
package in.nic.up.jansunwai.upjansunwai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import in.nic.up.jansunwai.upjansunwai.activity.About_Us_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.Contact_Us_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.Dashboard_Activity;
import in.nic.up.jansunwai.upjansunwai.helpline.Registration_First;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The dashboard of a signed-up user: tiles, menu, profile, about and contact. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * The signed-in user's number; one test removes it from server.users to change how the server
     * answers the feedback tile.
     */
    private static final String MOBILE = "9000000001";
    private StubServer server;
    private Dashboard_Activity dashboard;

    @Before
    public void signedIn() throws Exception {
        // Kept in a field so that tests can edit its data and users maps, and so that @After can
        // restore the version.
        server = StubSupport.server();
        StubSupport.signIn(RuntimeEnvironment.getApplication(), "Ram", MOBILE);
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before any click.
        dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
    }

    @After
    public void restoreVersion() throws Exception {
        // Runs even when an assertion fails part way through otherAnswersShowTheirDialogs, so the
        // 2.0 that test sets never outlasts it.
        server.data.put("appVersion", "1.0");
    }

    /**
     * Each tile is a ViewGroup whose child at index 1 is the TextView holding its label; a layout
     * that moves the label breaks these casts.
     */
    private String tileText(int tile) {
        return ((TextView) ((android.view.ViewGroup) dashboard.findViewById(tile)).getChildAt(1)).getText().toString();
    }

    @Test
    public void menuSwitchesTheDashboardToHindi() {
        assertEquals("Register Complaint", tileText(R.id.ll_register));
        // Opens the overflow popup; the item at position 1 is the language switch.
        dashboard.findViewById(R.id.more_option).performClick();
        StubSupport.clickPopupItem(1);
        // The menu stores hi as the language preference, and the tile label is then redrawn in
        // Hindi.
        assertEquals("hi", PreferenceConnector.readString(dashboard, "", ""));
        assertEquals("शिकायत दर्ज करें", tileText(R.id.ll_register));
        // Relabelling must not drop the tile's click listener.
        assertTrue(dashboard.findViewById(R.id.ll_register).hasOnClickListeners());
    }

    @Test
    public void registerTileOpensItsScreenWhenTheServerSaysTrue() throws Exception {
        // With appVersion 1.0 and the user present on the server, the check answers true and
        // Registration_First is started.
        dashboard.findViewById(R.id.ll_register).performClick();
        assertEquals(Registration_First.class.getName(), StubSupport.nextScreen(dashboard).getComponent().getClassName());
    }

    @Test
    public void otherAnswersShowTheirDialogs() throws Exception {
        // With appVersion 2.0 the track tile shows the update-required AlertDialog and does not go
        // on.
        server.data.put("appVersion", "2.0");
        dashboard.findViewById(R.id.ll_track).performClick();
        StubSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("A new version of the app is available. Please update the app to continue.", StubSupport.dialogMessage());

        server.data.put("appVersion", "1.0");
        // Once the user is removed from the server, the feedback tile answers with the
        // new_complaint_after message, and no screen may start.
        server.users.remove(MOBILE);
        dashboard.findViewById(R.id.ll_feedback).performClick();
        StubSupport.waitFor(() -> dashboard.getString(R.string.new_complaint_after).equals(StubSupport.dialogMessage()));
        assertEquals(null, shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void rateOpensTheStoreAndLogoutSignsOut() throws Exception {
        dashboard.findViewById(R.id.more_option).performClick();
        // Position 2 is rate: its confirm dialog's positive button starts a market: intent for
        // this package's store page.
        StubSupport.clickPopupItem(2);
        StubSupport.clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        Intent store = StubSupport.nextScreen(dashboard);
        assertEquals("market://details?id=in.nic.up.jansunwai.upjansunwai", store.getDataString());

        dashboard.findViewById(R.id.more_option).performClick();
        // Position 3 is logout: it starts Signup_Activity, and the dashboard built afterwards is
        // checked to do the same.
        StubSupport.clickPopupItem(3);
        assertEquals(Signup_Activity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", PreferenceConnector.readString(dashboard, "0", ""));
        // A dashboard set up after logout sends the user straight to signup, which shows that the
        // signed-in state was cleared.
        Dashboard_Activity again = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        assertEquals(Signup_Activity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileShowsAndStoresTheEditedValues() {
        dashboard.findViewById(R.id.ll_user_profile).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        // The profile is built from the exact intent the dashboard started, so it gets whatever
        // extras the app passes.
        User_Profile_Activity profile = Robolectric.buildActivity(User_Profile_Activity.class, open).setup().get();
        EditText name = profile.findViewById(R.id.et_name);
        assertEquals("Ram", name.getText().toString());
        assertEquals(MOBILE, ((EditText) profile.findViewById(R.id.et_mobile_no)).getText().toString());
        assertEquals("Father Ram", ((EditText) profile.findViewById(R.id.et_fatherName)).getText().toString());
        // Fields start disabled; btn_edit enables them, and btn_change writes the edited name and
        // email to the preferences that are read back below.
        assertFalse(name.isEnabled());
        profile.findViewById(R.id.btn_edit).performClick();
        name.setText("Ram Kumar");
        ((EditText) profile.findViewById(R.id.et_email_id)).setText("ram@example.in");
        profile.findViewById(R.id.btn_change).performClick();
        assertEquals("Ram Kumar", PreferenceConnector.readString(profile, "name", ""));
        assertEquals("ram@example.in", PreferenceConnector.readString(profile, "email", ""));
    }

    @Test
    public void aboutAndContactShowTheirPages() {
        // About and contact are checked the same way: the intent the click started is used to
        // build the page, and the page's text is compared with its string resource.
        dashboard.findViewById(R.id.ll_about_us).performClick();
        Intent about = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(About_Us_Activity.class.getName(), about.getComponent().getClassName());
        About_Us_Activity page = Robolectric.buildActivity(About_Us_Activity.class, about).setup().get();
        assertEquals(page.getString(R.string.about_us_text), ((TextView) page.findViewById(R.id.tv_text)).getText().toString());

        dashboard.findViewById(R.id.ll_contect_us).performClick();
        Intent contact = shadowOf(dashboard).getNextStartedActivity();
        Contact_Us_Activity contactPage = Robolectric.buildActivity(Contact_Us_Activity.class, contact).setup().get();
        assertEquals(contactPage.getString(R.string.contact_us), ((TextView) contactPage.findViewById(R.id.tv_header)).getText().toString());
    }
}
