package in.nic.up.jansunwai.upjansunwai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import stubserver.StubServer;

/** Starts the stub backend once, points AppLink at it, and waits for Volley's answers. */
public final class StubSupport {
    private static StubServer server;

    private StubSupport() {
    }

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start();
        }
        AppLink.App_Url = server.baseUrl();
        AppLink.Sms_Url = server.baseUrl();
        return server;
    }

    /** Runs the main looper until the condition holds (Volley delivers its answers there). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a signed-up user on the phone and on the server, as OTP_Varification leaves them. */
    public static void signIn(Context context, String name, String mobile) throws Exception {
        PreferenceConnector.writeString(context, "name", name);
        PreferenceConnector.writeString(context, "email", "user@example.in");
        PreferenceConnector.writeString(context, "f_name", "Father " + name);
        PreferenceConnector.writeString(context, "mobile_no", EncDc.encrypt(mobile));
        PreferenceConnector.writeString(context, "0", "1");
        PreferenceConnector.writeString(context, "", "en");
        server().users.put(mobile, new JSONObject().put("bfy_name", name).put("mobileno", mobile));
    }
}
