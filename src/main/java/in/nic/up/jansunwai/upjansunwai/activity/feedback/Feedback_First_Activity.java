package in.nic.up.jansunwai.upjansunwai.activity.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

/**
 * Lets the user choose between a feedback ("0") and a suggestion ("1"), then opens
 * Feedback_Second_Activity for the user's own mobile number.
 */
public class Feedback_First_Activity extends AppCompatActivity {

    public void addToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.tv_header)).setText(R.string.fd_back);
        findViewById(R.id.header_iv).setVisibility(View.GONE);
        findViewById(R.id.more_option).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback__first_);
        addToolbar();
        findViewById(R.id.btn_feedback).setOnClickListener(v -> openFeedback("0"));
        findViewById(R.id.btn_suggestion).setOnClickListener(v -> openFeedback("1"));
    }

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
