/*
 * Drives the sign-up, OTP and language screens in Robolectric against the stub backend. Each step
 * waits for the intent of the next screen, then builds that activity from it. fillSignup types the
 * four fields and taps sign up, openOtpScreen builds the OTP screen from the resulting intent, and
 * typeOtp enters a code and taps next. The OTP is read back from the stub's SMS log, so the tests
 * can check both the phone's preferences and the server's users. The stub lives as long as the
 * process, so a test that changes its key relies on the @After to restore it.
 */
package in.nic.up.jansunwai.upjansunwai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import in.nic.up.jansunwai.upjansunwai.activity.Dashboard_Activity;
import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Sign up, the OTP screen and the language screen, through the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class SignupFlowTest {
    /**
     * The process-wide stub, fetched through StubSupport.server() before each test, which empties
     * it when the application changes.
     */
    private StubServer server;

    @Before
    public void pointAtStub() throws Exception {
        server = StubSupport.server();
    }

    @After
    public void restoreKey() {
        // Puts back the key the stub accepts, the same value StubSupport.registerComplaint sends;
        // serverRefusalsShowTheirMessages changes it, and later tests in the process would
        // otherwise get 403 answers.
        server.apiKey = "YOUR_API_KEY";
    }

    private Signup_Activity fillSignup(String name, String fatherName, String mobile, String email) {
        // setup() creates, starts and resumes the activity, so its views exist before text is set;
        // each call builds a fresh sign-up screen.
        Signup_Activity signup = Robolectric.buildActivity(Signup_Activity.class).setup().get();
        ((EditText) signup.findViewById(R.id.et_name)).setText(name);
        ((EditText) signup.findViewById(R.id.et_fatherName)).setText(fatherName);
        ((EditText) signup.findViewById(R.id.et_mobile_no)).setText(mobile);
        ((EditText) signup.findViewById(R.id.et_email_id)).setText(email);
        // The app validates the fields before any request; a failed check shows a toast instead,
        // as signupChecksShowTheirMessages expects.
        signup.findViewById(R.id.btn_sign_up).performClick();
        return signup;
    }

    private OTP_Varification openOtpScreen(String mobile) throws Exception {
        Signup_Activity signup = fillSignup("Sita Devi", "Ram Prasad", mobile, "sita@example.in");
        // nextScreen skips permission-request intents and waits until the sign-up answer starts
        // the OTP screen, whose "Mobile" extra must carry the number typed.
        Intent next = StubSupport.nextScreen(signup);
        assertEquals(mobile, next.getStringExtra("Mobile"));
        return Robolectric.buildActivity(OTP_Varification.class, next).setup().get();
    }

    private static void typeOtp(Activity otp, String code) {
        ((EditText) otp.findViewById(R.id.et_otp)).setText(code);
        otp.findViewById(R.id.btn_next).performClick();
    }

    @Test
    public void signUpVerifyOtpChooseLanguageReachesDashboard() throws Exception {
        OTP_Varification otp = openOtpScreen("9123456780");
        // otpSentTo scans the stub's SMS log from the newest message back for a five-digit code
        // sent to this number, so after a resend it returns the new code.
        typeOtp(otp, StubSupport.otpSentTo("9123456780"));
        Intent language = StubSupport.nextScreen(otp);
        assertEquals(Choose_Langauge_Activity.class.getName(), language.getComponent().getClassName());
        // Key "0" now holds "1", the same pair StubSupport.signIn writes for a signed-up user; the
        // number is stored encrypted and checked through EncDc.decrypt.
        assertEquals("1", PreferenceConnector.readString(otp, "0", "0"));
        assertEquals("9123456780", EncDc.decrypt(PreferenceConnector.readString(otp, "mobile_no", "")));
        // The server creates the user only after the right OTP; the wrong-OTP test checks that no
        // user exists.
        assertEquals("Sita Devi", server.users.get("9123456780").getString("bfy_name"));

        Choose_Langauge_Activity choose = Robolectric.buildActivity(Choose_Langauge_Activity.class, language).setup().get();
        choose.findViewById(R.id.ll_english).performClick();
        // The empty key holds the chosen language code, the same pair signIn writes as "en".
        assertEquals("en", PreferenceConnector.readString(choose, "", ""));
        Intent dashboard = StubSupport.nextScreen(choose);
        assertEquals(Dashboard_Activity.class.getName(), dashboard.getComponent().getClassName());
        Dashboard_Activity home = Robolectric.buildActivity(Dashboard_Activity.class, dashboard).setup().get();
        // A signed-in user's dashboard starts no other screen, whereas StartTest shows a new user
        // being sent to sign up.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void wrongOtpIsRefusedByTheServerAndResendMakesANewOne() throws Exception {
        OTP_Varification otp = openOtpScreen("9123456781");
        String first = StubSupport.otpSentTo("9123456781");
        assertEquals("otp", PreferenceConnector.readString(otp, "otp", "otp"));
        // Chooses a code that always differs from the real one: "22222" only when the sent code
        // happens to be "11111".
        typeOtp(otp, first.equals("11111") ? "22222" : "11111");
        StubSupport.waitFor(() -> StubSupport.snackbarText(otp) != null);
        assertEquals("Something is wrong please enter OTP again", StubSupport.snackbarText(otp));
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(server.users.containsKey("9123456781"));

        View resend = otp.findViewById(R.id.tv_resend_otp);
        // Moves the main looper 181 seconds ahead so the resend link's delay has passed and the
        // link shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        assertEquals(View.VISIBLE, resend.getVisibility());
        // The count is taken before the tap, so the wait ends only once a new SMS has gone out and
        // the link is hidden again.
        int sent = server.sentSms.size();
        resend.performClick();
        StubSupport.waitFor(() -> server.sentSms.size() > sent && resend.getVisibility() == View.GONE);
        typeOtp(otp, StubSupport.otpSentTo("9123456781"));
        assertEquals(Choose_Langauge_Activity.class.getName(), StubSupport.nextScreen(otp).getComponent().getClassName());
    }

    @Test
    public void signupChecksShowTheirMessages() {
        fillSignup("", "Ram", "9123456789", "a@b.in");
        // Each empty or malformed field gives its own toast; "91234" has five digits and fails the
        // mobile check.
        assertEquals("Please Enter your name", ShadowToast.getTextOfLatestToast());
        fillSignup("Sita", "", "9123456789", "a@b.in");
        assertEquals("Please Enter your father or husband name", ShadowToast.getTextOfLatestToast());
        fillSignup("Sita", "Ram", "91234", "a@b.in");
        assertEquals("Please Enter your valid mobile number", ShadowToast.getTextOfLatestToast());
        fillSignup("Sita", "Ram", "9123456789", "not-an-email");
        assertEquals("Please Enter your valid email id", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusalsShowTheirMessages() throws Exception {
        // 406 with a message: the stub refuses a mobile number that is not 10 digits.
        Signup_Activity signup = fillSignup("Sita", "Ram", "91234567ab", "a@b.in");
        StubSupport.waitFor(() -> StubSupport.snackbarText(signup) != null);
        assertEquals("Api Validation Failed - Invalid mobile number", StubSupport.snackbarText(signup));
        // Material's SnackbarManager holds a message that waits behind the one on screen only weakly, so a
        // collection could lose it: let this one time out first, as a user who reads it would.
        StubSupport.waitFor(() -> {
            // Each pass advances the looper one second so the snackbar's timeout can fire; waitFor
            // stops when it is gone or after 15 seconds of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return StubSupport.snackbarText(signup) == null;
        });
        // 403: a key the server does not accept.
        server.apiKey = "another key";
        Signup_Activity refused = fillSignup("Sita", "Ram", "9123456789", "a@b.in");
        StubSupport.waitFor(() -> StubSupport.snackbarText(refused) != null);
        assertNotEquals(null, StubSupport.snackbarText(refused));
        assertEquals("Api Validation Failed - Unauthorized User", StubSupport.snackbarText(refused));
    }
}
