/*
 * Collects a complaint number plus either a mobile number or an email, validates them, and opens
 * TrackDetailsActivity with them. The rg_using group toggles which contact field is visible and
 * records the choice in rbType ("M" or "E"). The submit handler reads rbType to decide what to
 * validate and send. It also works out a complaint-type code from the number's leading digits and
 * passes it as "compType".
 */
package in.nic.up.jansunwai.upjansunwai.activity.track;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.ValidationClass;

public class Track_Other_Number_Activity extends AppCompatActivity {

    /**
     * Starts at "M", so the mobile number is validated on submit until the email option is picked.
     */
    private String rbType = "M";
    private Toolbar toolbar;
    private TextView header;
    private EditText et_comp_no, et_mobile_no, et_email_id;
    private RadioGroup rg_using;
    private RadioButton rb_mobile, rb_email;
    private LinearLayout ll_mobile, ll_email;
    private Button btn_submit, btn_reset;
    private Snackbar snackbar;
    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        header = findViewById(R.id.tv_header);
        header.setText(R.string.track);
        ImageView header_iv = findViewById(R.id.header_iv);
        header_iv.setVisibility(View.GONE);
        LinearLayout more_option = findViewById(R.id.more_option);
        more_option.setVisibility(View.GONE);
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_white_24dp, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Track_Other_Number_Activity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track__first_);

        addToolbar();

        et_comp_no = findViewById(R.id.et_comp_no);
        et_mobile_no = findViewById(R.id.et_mobile_no);
        et_email_id = findViewById(R.id.et_email_id);
        rg_using = findViewById(R.id.rg_using);
        rb_mobile = findViewById(R.id.rb_mobile);
        rb_email = findViewById(R.id.rb_email);
        ll_mobile = findViewById(R.id.ll_mobile);
        ll_email = findViewById(R.id.ll_email);
        btn_submit = findViewById(R.id.btn_submit);
        btn_reset = findViewById(R.id.btn_reset);

        // Only one contact block is visible at a time; text left in the hidden field is kept but
        // ignored on submit.
        rg_using.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_mobile){
                    ll_mobile.setVisibility(View.VISIBLE);
                    ll_email.setVisibility(View.GONE);
                    rbType = "M";
                } else if (checkedId == R.id.rb_email){
                    ll_mobile.setVisibility(View.GONE);
                    ll_email.setVisibility(View.VISIBLE);
                    rbType = "E";
                }

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String complaintNo = et_comp_no.getText().toString().trim();
                // Defaults: compType stays "0" when the number is too short to carry a prefix, and
                // mobileNo and emailId stay empty until the chosen branch fills them.
                String compType = "0", mobileNo="", emailId="";
                boolean validMobile=true, validEmail=true;

                if (rbType.equals("M")){
                    mobileNo = et_mobile_no.getText().toString().trim();
                    validMobile = ValidationClass.isValidMobileNo(mobileNo);
                } else if (rbType.equals("E")){
                    validMobile = true;
                    mobileNo = "0";
                    emailId = et_email_id.getText().toString().trim();
                    validEmail = AppLink.isValidEmail(emailId);
                }

                boolean isComplaintValid = ValidationClass.isValidComplaintNo(complaintNo);

                // The complaint type is derived from the complaint number prefix
                if (complaintNo.length() > 4) {
                    // The two-digit prefixes 14, 41 and 31 are checked first; otherwise the first
                    // digit alone becomes the type. For example, "4112345" gives "41", "7123456"
                    // gives "7", and "1234" (length 4) keeps "0".
                    String subStr = complaintNo.substring(0, 2);
                    if (subStr.equals("14")) {
                        compType = "14";
                    } else if (subStr.equals("41")) {
                        compType = "41";
                    } else if (subStr.equals("31")) {
                        compType = "31";
                    } else {
                        compType = complaintNo.substring(0, 1);
                    }
                }
                // Errors are shown one at a time, in this order: complaint number, then mobile,
                // then email. The details screen opens only when all three checks pass.
                if (!isComplaintValid) {
                    snackbar = Snackbar.make(view, R.string.enter_valid_complaint_number, Snackbar.LENGTH_LONG);
                    snackbar.show();
                }else if (!validMobile){
                    snackbar = Snackbar.make(view, R.string.enter_valid_mobile_number, Snackbar.LENGTH_LONG);
                    snackbar.show();
                }else if (!validEmail){
                    snackbar = Snackbar.make(view, R.string.enter_valid_email, Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    // These four extra keys must match what TrackDetailsActivity reads;
                    // AllComplaintAdapter sends the same keys.
                    Intent intent = new Intent(Track_Other_Number_Activity.this, TrackDetailsActivity.class);
                    intent.putExtra("COMP_NO",complaintNo);
                    intent.putExtra("MOBILE_NO",mobileNo);
                    intent.putExtra("compType",compType);
                    intent.putExtra("emailid",emailId);
                    startActivity(intent);
                }
            }
        });

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears only the complaint and mobile fields; the email field and the radio
                // choice stay as they are.
                et_comp_no.setText("");
                et_mobile_no.setText("");
            }
        });

    }
}
