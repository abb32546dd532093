/*
 * Shows departments as expandable groups with their schemes as children, using the map from
 * ExpandableListData.getData(). Tapping a scheme starts YojanaDetails with that scheme's int id in
 * the "id" extra. The sorted title list and the map both go to YojanaListAdapter, which looks
 * children up by the title at each group position, so titles must hold only keys of that map.
 */
package in.nic.up.jansunwai.upjansunwai.yojanalist;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The departments and their schemes; a scheme opens YojanaDetails with its id.
 */
public class YojanaList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yojana_list);
        Utility.addToolbar(this, getString(R.string.beneficiary_schemes));
        HashMap<String, List<ExpandableListModel>> schemes = ExpandableListData.getData();
        // HashMap keys come in no fixed order, so the departments are sorted by name.
        List<String> titles = new ArrayList<>(schemes.keySet());
        Collections.sort(titles);
        YojanaListAdapter adapter = new YojanaListAdapter(this, titles, schemes);
        ExpandableListView expandableListView = findViewById(R.id.expandableListView);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            Intent intent = new Intent(YojanaList.this, YojanaDetails.class);
            // getChild resolves the tap through the same sorted titles the adapter displays, so
            // the id sent matches the row that was tapped.
            intent.putExtra("id", adapter.getChild(groupPosition, childPosition).getId());
            startActivity(intent);
            // Returning true marks the click as handled.
            return true;
        });
    }
}
