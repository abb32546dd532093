/*
 * Shows the stored profile read-only, with name, email and father name read from preferences and
 * the mobile number decrypted through EncDc. Edit unlocks name, email and father name and swaps in
 * the change button. Change writes the trimmed values back under the same keys and locks those
 * three fields again. Verify shows the details panel, hides the OTP panel and returns to the
 * edit-button state. The mobile number is never enabled in this activity.
 */
package in.nic.up.jansunwai.upjansunwai;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

public class User_Profile_Activity extends AppCompatActivity {

    private LinearLayout more_option, ll_details, ll_otp;
    private Button btn_add_address, btn_verify, btn_edit, btn_change;
    private TextView header;
    private Toolbar toolbar;
    private EditText et_name, et_email_id, et_mobile_no, et_otp, et_fatherName;

    /**
     * Must run after setContentView because it binds views; onCreate calls it after addToolbar.
     */
    private void layoutInitialization() {
        btn_edit = findViewById(R.id.btn_edit);
        btn_change = findViewById(R.id.btn_change);
        btn_add_address = findViewById(R.id.btn_add_address);
        btn_verify = findViewById(R.id.btn_verify);
        et_name = findViewById(R.id.et_name);
        et_email_id = findViewById(R.id.et_email_id);
        et_mobile_no = findViewById(R.id.et_mobile_no);
        et_otp = findViewById(R.id.et_otp);
        ll_details = findViewById(R.id.ll_details);
        ll_otp = findViewById(R.id.ll_otp);
        et_fatherName = findViewById(R.id.et_fatherName);

        btn_edit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The mobile field is left disabled, so only these three can be changed.
                        et_name.setEnabled(true);
                        et_email_id.setEnabled(true);
                        et_fatherName.setEnabled(true);
                        btn_edit.setVisibility(View.GONE);
                        btn_change.setVisibility(View.VISIBLE);
                    }
                });

        btn_change.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String name = et_name.getText().toString().trim();
                        String email_id = et_email_id.getText().toString().trim();
                        String f_name = et_fatherName.getText().toString().trim();

                        // Saved under the same keys onCreate reads, so the next visit shows these
                        // values; nothing is validated, and empty strings are stored as they are.
                        PreferenceConnector.writeString(User_Profile_Activity.this, "name", name);
                        PreferenceConnector.writeString(User_Profile_Activity.this, "email", email_id);
                        PreferenceConnector.writeString(User_Profile_Activity.this, "f_name", f_name);

                        btn_edit.setVisibility(View.VISIBLE);
                        btn_change.setVisibility(View.GONE);
                        et_name.setEnabled(false);
                        et_email_id.setEnabled(false);
                        et_fatherName.setEnabled(false);
                    }
                });

        btn_verify.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Switches from the OTP panel to the details panel and puts the buttons
                        // and fields back into the locked edit state.
                        ll_details.setVisibility(View.VISIBLE);
                        ll_otp.setVisibility(View.GONE);

                        btn_edit.setVisibility(View.VISIBLE);
                        btn_change.setVisibility(View.GONE);
                        et_name.setEnabled(false);
                        et_email_id.setEnabled(false);
                        et_mobile_no.setEnabled(false);
                    }
                });
    }

    /**
     * Hides the toolbar title, the more-options area and the header image; the back arrow only
     * finishes the activity.
     */
    public void addToolbar() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        header = findViewById(R.id.tv_header);
        header.setText(R.string.user_detail);
        more_option = findViewById(R.id.more_option);
        more_option.setVisibility(View.GONE);
        ImageView header_iv = findViewById(R.id.header_iv);
        header_iv.setVisibility(View.GONE);
        toolbar.setNavigationIcon(getResources().
                getDrawable(R.drawable.ic_arrow_back_white_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user__profile_);

        addToolbar();
        layoutInitialization();

        // Each default equals its key name, so a value never saved shows that key text in the
        // field.
        String name = PreferenceConnector.readString(User_Profile_Activity.this, "name", "name");
        String email = PreferenceConnector.readString(User_Profile_Activity.this, "email", "email");
        String mobile_no = null;

        // The stored mobile number is encrypted; if reading or decryption throws, the stack trace
        // is printed and mobile_no stays null.
        try {
            mobile_no = EncDc.decrypt(PreferenceConnector.readString(User_Profile_Activity.this, "mobile_no", "mobile_no"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String f_name = PreferenceConnector.readString(User_Profile_Activity.this, "f_name", "f_name");

        et_name.setText(name);
        et_email_id.setText(email);
        try {
            et_mobile_no.setText(mobile_no);
        } catch (Exception e) {
            e.printStackTrace();
        }
        et_fatherName.setText(f_name);

        // All four fields start disabled; only the edit button re-enables three of them.
        et_name.setEnabled(false);
        et_email_id.setEnabled(false);
        et_mobile_no.setEnabled(false);
        et_fatherName.setEnabled(false);
    }
}
