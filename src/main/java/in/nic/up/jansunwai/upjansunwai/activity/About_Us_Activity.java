package in.nic.up.jansunwai.upjansunwai.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.util.Utility;

/**
 * A page of text under the toolbar: about the app here, the contact details in Contact_Us_Activity.
 */
public class About_Us_Activity extends AppCompatActivity {
    int header = R.string.about_us;
    int text = R.string.about_us_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Utility.addToolbar(this, getString(header));
        ((TextView) findViewById(R.id.tv_text)).setText(text);
    }
}
