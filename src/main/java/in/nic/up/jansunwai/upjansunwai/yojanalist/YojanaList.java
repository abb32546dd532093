package in.nic.up.jansunwai.upjansunwai.yojanalist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.nic.up.jansunwai.upjansunwai.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The departments and their schemes; a scheme opens YojanaDetails with its id.
 */
public class YojanaList extends AppCompatActivity {

    public void addToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.tv_header)).setText(R.string.beneficiary_schemes);
        findViewById(R.id.header_iv).setVisibility(View.GONE);
        findViewById(R.id.more_option).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yojana_list);
        addToolbar();
        HashMap<String, List<ExpandableListModel>> schemes = ExpandableListData.getData();
        // HashMap keys come in no fixed order, so the departments are sorted by name.
        List<String> titles = new ArrayList<>(schemes.keySet());
        Collections.sort(titles);
        YojanaListAdapter adapter = new YojanaListAdapter(this, titles, schemes);
        ExpandableListView expandableListView = findViewById(R.id.expandableListView);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            Intent intent = new Intent(YojanaList.this, YojanaDetails.class);
            intent.putExtra("id", adapter.getChild(groupPosition, childPosition).getId());
            startActivity(intent);
            return true;
        });
    }
}
