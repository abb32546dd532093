package in.nic.up.jansunwai.upjansunwai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.nic.up.jansunwai.upjansunwai.R;

/**
 * A page of text under the toolbar: about the app here, the contact details in Contact_Us_Activity.
 */
public class About_Us_Activity extends AppCompatActivity {
    int header = R.string.about_us;
    int text = R.string.about_us_text;

    public void addToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.tv_header)).setText(header);
        findViewById(R.id.header_iv).setVisibility(View.GONE);
        findViewById(R.id.more_option).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        addToolbar();
        ((TextView) findViewById(R.id.tv_text)).setText(text);
    }
}
