package in.nic.up.jansunwai.upjansunwai.activity.track;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.adapter.TrackAdapter;
import in.nic.up.jansunwai.upjansunwai.model.TrackModel;

import java.util.ArrayList;

/**
 * The status trail of a complaint (the action-taken reports), handed over by TrackDetailsActivity
 * as "trackModelArrayList" and shown with TrackAdapter.
 */
public class AakhyaDetailsActivity extends AppCompatActivity {

    public void addToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.tv_header)).setText(R.string.track);
        findViewById(R.id.header_iv).setVisibility(View.GONE);
        findViewById(R.id.more_option).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aakhya_details);
        addToolbar();
        ArrayList<TrackModel> trackModelArrayList = (ArrayList<TrackModel>) getIntent().getSerializableExtra("trackModelArrayList");
        ListView list_track = findViewById(R.id.list_track);
        list_track.setAdapter(new TrackAdapter(this, trackModelArrayList, getIntent().getStringExtra("compType")));
    }
}
