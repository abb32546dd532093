/*
 * Offers two buttons that open Feedback_Second_Activity. Each passes a type ("0" for a feedback,
 * "1" for a suggestion), "dashboard" as the origin and the mobile number kept encrypted in
 * preferences.
 */
package in.nic.up.jansunwai.upjansunwai.activity.feedback;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.util.Utility;
import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

/**
 * Lets the user choose between a feedback ("0") and a suggestion ("1"), then opens
 * Feedback_Second_Activity for the user's own mobile number.
 */
public class Feedback_First_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback__first_);
        Utility.addToolbar(this, getString(R.string.fd_back));
        findViewById(R.id.btn_feedback).setOnClickListener(v -> openFeedback("0"));
        findViewById(R.id.btn_suggestion).setOnClickListener(v -> openFeedback("1"));
    }

    /**
     * The stored number is read under key "mobile_no", with "mobile_no" itself as the default.
     * When nothing was stored, or the value won't decrypt, EncDc.decrypt throws, the trace is
     * printed and an empty Mobile extra is sent.
     */
    private void openFeedback(String fdBkType) {
        String mobileNo = "";
        try {
            mobileNo = EncDc.decrypt(PreferenceConnector.readString(this, "mobile_no", "mobile_no"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, Feedback_Second_Activity.class);
        intent.putExtra("FdBkType", fdBkType);
        intent.putExtra("From", "dashboard");
        intent.putExtra("Mobile", mobileNo);
        startActivity(intent);
    }
}
