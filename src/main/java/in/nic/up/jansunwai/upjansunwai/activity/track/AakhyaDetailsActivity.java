/*
 * Shows, in a list under the track title bar, the TrackModel list that the starting intent carries
 * as "trackModelArrayList", and passes its "compType" extra on to TrackAdapter.
 */
package in.nic.up.jansunwai.upjansunwai.activity.track;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.util.Utility;
import in.nic.up.jansunwai.upjansunwai.adapter.TrackAdapter;
import in.nic.up.jansunwai.upjansunwai.model.TrackModel;

import java.util.ArrayList;

/**
 * The status trail of a complaint (the action-taken reports), handed over by TrackDetailsActivity
 * as "trackModelArrayList" and shown with TrackAdapter.
 */
public class AakhyaDetailsActivity extends AppCompatActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aakhya_details);
        Utility.addToolbar(this, getString(R.string.track));
        // This unchecked cast is why the method suppresses the warning. The extra must be an
        // ArrayList of TrackModel or the cast throws ClassCastException, and a missing extra hands
        // null to the adapter.
        ArrayList<TrackModel> trackModelArrayList = (ArrayList<TrackModel>) getIntent().getSerializableExtra("trackModelArrayList");
        ListView list_track = findViewById(R.id.list_track);
        list_track.setAdapter(new TrackAdapter(this, trackModelArrayList, getIntent().getStringExtra("compType")));
    }
}
