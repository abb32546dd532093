/*
 * Checks the launcher screen's branch on the stored sign-in state. With empty preferences
 * Dashboard_Activity starts sign-up and finishes itself; after StubSupport.signIn has seeded the
 * preferences and the stub's users, it stays and greets the user. A last test only checks that two
 * login screens inflate.
 */
package in.nic.up.jansunwai.upjansunwai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.activity.Dashboard_Activity;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen: a new user is sent to sign up, a registered one sees the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void pointAtStub() throws Exception {
        // server() resets the stub and FileProvider's cached roots and points AppLink's URLs at
        // the stub before any activity is built.
        StubSupport.server();
    }

    @Test
    public void newUserIsSentToSignup() {
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Signup_Activity.class.getName(), next.getComponent().getClassName());
        // The dashboard finishes itself, so Back from sign-up does not return to it.
        assertTrue(dashboard.isFinishing());
        assertEquals("mobile_no", PreferenceConnector.readString(dashboard, "mobile_no", ""));
        Signup_Activity signup = Robolectric.buildActivity(Signup_Activity.class, next).setup().get();
        assertNotNull(signup.findViewById(R.id.btn_sign_up));
    }

    @Test
    public void registeredUserStaysOnDashboard() throws Exception {
        // Writes the name, the encrypted number and the flags that OTP_Varification would leave,
        // and adds the user to the stub.
        StubSupport.signIn(RuntimeEnvironment.getApplication(), "Ram", "9876543210");
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        assertFalse(dashboard.isFinishing());
        // The greeting is built from the stored name.
        assertEquals("Welcome Ram", ((TextView) dashboard.findViewById(R.id.tv_user_name)).getText().toString());
        assertTrue(dashboard.findViewById(R.id.ll_register).hasOnClickListeners());
    }

    @Test
    public void loginPrototypesInflateTheirLayouts() {
        // Checks only that each layout inflated into the content frame; no flow is driven.
        assertNotNull(Robolectric.buildActivity(DoLoginActivity.class).setup().get().findViewById(android.R.id.content));
        assertNotNull(Robolectric.buildActivity(MobileOrEmailActivity.class).setup().get().findViewById(android.R.id.content));
    }
}
