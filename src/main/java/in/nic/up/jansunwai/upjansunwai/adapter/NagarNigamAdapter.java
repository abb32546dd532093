/*
 * Backs a list or spinner with NagarNigamDistrictModel rows, one row_thana view each. Each row
 * shows DistrictNameU or DistrictName according to the language saved under the empty preference
 * key.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.NagarNigamDistrictModel;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.ArrayList;

/**
 * Lists NagarNigamDistrictModel rows in the order given, in the chosen language.
 */
public class NagarNigamAdapter extends BaseAdapter {
    Context context;
    ArrayList<NagarNigamDistrictModel> districts;
    LayoutInflater inflater;

    public NagarNigamAdapter(Context context, ArrayList<NagarNigamDistrictModel> districts) {
        this.context = context;
        this.districts = districts;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return districts.size();
    }

    @Override
    public Object getItem(int index) {
        return districts.get(index);
    }

    /**
     * getItemId gives 0 for every row, so the chosen district has to be found by position.
     */
    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // Inflates a new view on each call instead of reusing convertView.
        convertView = this.inflater.inflate(R.layout.row_thana, parent, false);
        TextView companyView = convertView.findViewById(R.id.company);
        // Preferences are read again for every row drawn. With no language saved, the "" default
        // fails the "hi" test and the English DistrictName is shown.
        NagarNigamDistrictModel districtModel = districts.get(index);
        // Only "hi" shows the Hindi name; any other stored value shows the English one.
        if (PreferenceConnector.readString(context, "", "").equals("hi")) {
            companyView.setText(districtModel.getDistrictNameU());
        } else {
            companyView.setText(districtModel.getDistrictName());
        }

        return convertView;
    }
}
