package in.nic.up.jansunwai.upjansunwai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Starts the stub backend once, points AppLink at it, and waits for Volley's answers. */
public final class StubSupport {
    private static StubServer server;
    private static Context application;

    private StubSupport() {
    }

    /**
     * The stub backend, emptied at the start of each test (each test has its own application, and
     * its own folders, so FileProvider's roots, which it keeps for the process, are forgotten too).
     */
    public static synchronized StubServer server() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        if (server == null) {
            server = StubServer.start();
        } else if (application != RuntimeEnvironment.getApplication()) {
            server.reset();
        }
        if (application != RuntimeEnvironment.getApplication()) {
            // Material's SnackbarManager, one per process, would keep a snackbar of an earlier test as current (the
            // looper reset dropped its timeout), and a new one would wait behind it, held only weakly: start afresh.
            java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
            // The app's one Volley queue outlives the test too: an answer that an earlier test left in flight
            // would reach this looper and close that test's progress dialog, whose pending layout pass the
            // looper reset dropped, and Android throws on that.
            CommonUtility.requestQueue(RuntimeEnvironment.getApplication()).cancelAll(request -> true);
        }
        application = RuntimeEnvironment.getApplication();
        AppLink.App_Url = server.baseUrl();
        AppLink.Sms_Url = server.baseUrl();
        AppLink.Migrant_Url = server.rootUrl();
        AppLink.Portal_Url = server.rootUrl();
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

    /** The OTP in the last SMS that the stub sent to the mobile number (the app is never given it). */
    public static String otpSentTo(String mobile) {
        for (int i = server.sentSms.size() - 1; i >= 0; i--) {
            java.util.regex.Matcher otp = java.util.regex.Pattern.compile("^" + mobile + ": \\D*(\\d{5}) ").matcher(server.sentSms.get(i));
            if (otp.find()) {
                return otp.group(1);
            }
        }
        throw new AssertionError("no OTP sent to " + mobile);
    }

    /**
     * Waits for the activity to start another screen and returns its intent, passing over the
     * permission requests that the screens make on the way.
     */
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of the Snackbar the activity shows, or null. */
    public static String snackbarText(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Whether the view or a container above it is hidden, so that the user does not see it. */
    public static boolean hidden(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return true;
        }
        return false;
    }

    /** The message of the dialog shown last (platform or AppCompat alert), or null. */
    public static String dialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog shown last. */
    public static void clickDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item at this position of the popup menu shown last. */
    public static void clickPopupItem(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a picker dialog (list_item_dialog) to show its rows, then taps the row that shows this text. */
    public static void pick(String text) throws InterruptedException {
        ListView[] list = new ListView[1];
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            list[0] = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.list_item) : null;
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0;
        });
        ListView view = list[0];
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, view);
            if (text.equals(((TextView) row.findViewById(R.id.company)).getText().toString())) {
                view.performItemClick(row, i, view.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Registers a complaint the way the app's last screen does (POST save-online-complaint); returns its code. */
    public static String registerComplaint(String mobile, String details) throws Exception {
        JSONObject body = new JSONObject().put("refetypeid", "1").put("bfy_name", "Ram").put("bfname", "Shyam")
                .put("bfy_mobile1", mobile).put("bfy_email", "ram@example.in").put("bfy_adress", "House 12, Lucknow")
                .put("app_gerievancecategory", "601").put("app_detail", details).put("grvis_district", "164").put("mongo_key", "");
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + "save-online-complaint").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("api-key", "YOUR_API_KEY");
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        http.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String answer = new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        String code = new JSONObject(answer).getJSONArray("Result").getJSONObject(0).getString("status");
        assertTrue("not saved: " + code, code.matches("[0-9]{14}"));
        return code;
    }
}
