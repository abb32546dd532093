/*
 * Verifies the complainant's mobile after a complaint is filed. onCreate reads "complaintcode" and
 * "bfy_mob" and at once asks the SMS service for an OTP; the resend link repeats that, and the
 * next button posts the typed OTP for checking. Both go through send, which shows a blocking
 * progress dialog and runs a callback only when the reply's Result contains "Success". A passed
 * check shows the complaint code, and OK restarts the dashboard.
 */
package in.nic.up.jansunwai.upjansunwai.helpline;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.activity.Dashboard_Activity;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * After a complaint is saved: has the server send an OTP to the complainant's mobile ("bfy_mob")
 * the way OTP_Varification does, has the server check the typed OTP ("verify-otp") and then shows
 * the complaint code ("complaintcode") and goes back to the dashboard.
 */
public class VerifyOtpActivity extends AppCompatActivity {
    private EditText et_otp;
    private ProgressDialog pd;
    private String complaintCode, mobile;

    /**
     * Sets up the title bar with no navigation icon and no title text, and hides the menu. The
     * layout must have toolbar and more_option views.
     */
    public void addToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        findViewById(R.id.more_option).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp__varification);
        addToolbar();
        complaintCode = getIntent().getStringExtra("complaintcode");
        mobile = getIntent().getStringExtra("bfy_mob");
        et_otp = findViewById(R.id.et_otp);
        // The shared OTP layout has a countdown that this screen does not run, so it is hidden.
        findViewById(R.id.tv_otp_timer).setVisibility(View.GONE);
        TextView tv_resend_otp = findViewById(R.id.tv_resend_otp);
        tv_resend_otp.setOnClickListener(v -> sendOtp());
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            String enteredotp = et_otp.getText().toString().trim();
            // Empty or all-space input is caught here after trimming, so no request is sent.
            if (enteredotp.equals("")) {
                Snackbar.make(v, "Please enter OTP", Snackbar.LENGTH_SHORT).show();
            } else {
                send("verify-otp", enteredotp, "Please enter correct OTP ", () -> new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.success))
                        .setMessage(getString(R.string.complaint_register) + " " + complaintCode)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                            // finishAffinity closes this screen and those under it in the task, so
                            // back from the dashboard does not return to the complaint flow.
                            startActivity(new Intent(this, Dashboard_Activity.class));
                            finishAffinity();
                        })
                        .show());
            }
        });
        sendOtp();
    }

    /**
     * Asks for an OTP on the "send-otp/U" endpoint. The empty callback means a success shows
     * nothing and only a failure is reported.
     */
    public void sendOtp() {
        send("send-otp/U", null, "There may be some problem, please try again.", () -> {
        });
    }

    /**
     * Posts the mobile (and the typed otp, when given) to the endpoint; runs onSuccess when "Result"
     * says "Success", else shows failure.
     */
    private void send(String endpoint, String otp, String failure, Runnable onSuccess) {
        // A new dialog is made per call and stored in pd. Both the response and error handlers
        // dismiss it, and setCancelable(false) keeps the user on this screen until the request
        // ends.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);
        pd.show();
        StringRequest request = new StringRequest(Request.Method.POST, AppLink.Sms_Url + endpoint, response -> {
            pd.dismiss();
            try {
                String result = new JSONObject(response).getString("Result");
                // A Result without "Success" in it, bad JSON or a missing Result key all end in
                // the catch, which shows the caller's failure text. For example,
                // {"Result":"Success"} runs onSuccess, while {"Result":"Failed"} shows the
                // message.
                if (!result.contains("Success")) {
                    throw new IllegalStateException(result);
                }
                onSuccess.run();
            } catch (Exception e) {
                Snackbar.make(et_otp, failure, Snackbar.LENGTH_SHORT).show();
            }
        }, error -> {
            pd.dismiss();
            Snackbar.make(et_otp, "There may be some network issue, please try after some time.", Snackbar.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobileNumber", mobile);
                // The otp field is sent only for verification; a null otp marks the send-otp
                // request.
                if (otp != null) {
                    params.put("otp", otp);
                }
                params.put("emailId", "");
                params.put("langauge", "en");
                params.put("templateId", "1107161008868192565");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("api-key", "YOUR_API_KEY");
                return headers;
            }
        };
        // Uses the app-wide timeout with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CommonUtility.requestQueue(this).add(request);
    }
}
