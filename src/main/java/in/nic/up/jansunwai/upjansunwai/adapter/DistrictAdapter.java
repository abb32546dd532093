/*
 * Lists districts, showing each one's Hindi or English name depending on whether the string
 * PreferenceConnector returns equals "hi". Every getView call sorts the caller's list in place by
 * the chosen name before reading the row, so a row index is a position in that sorted order. Until
 * the first row is built, getItem still follows the order the caller supplied.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.DistrictModel;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DistrictAdapter extends BaseAdapter {
    Context context;
    /**
     * This is the caller's own list, not a copy, so the sorts in getView reorder it for the caller
     * as well.
     */
    ArrayList<DistrictModel> districts;
    LayoutInflater inflater;

    public DistrictAdapter(Context context, ArrayList<DistrictModel> districts) {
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

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; the recycled convertView passed in is replaced, not
        // reused.
        convertView = this.inflater.inflate(R.layout.row, parent, false);
        TextView companyView = convertView.findViewById(R.id.company);
        DistrictModel districtModel;
        if (PreferenceConnector.readString(context, "", "").equals("hi")) {
            // Reorders the constructor's list in place, before this row's item is taken. The
            // comparison is case-sensitive, by character code. A null name throws
            // NullPointerException.
            Collections.sort(districts, new Comparator<DistrictModel>() {
                public int compare(DistrictModel s1, DistrictModel s2) {
                    return s1.getDistrictName_h().compareTo(s2.getDistrictName_h());
                }
            });
            districtModel = districts.get(index);
            companyView.setText(districtModel.getDistrictName_h());
        } else {
            // Example: the English names ["Kanpur", "Agra", "Lucknow"] become ["Agra", "Kanpur",
            // "Lucknow"] on the first call, so index 0 shows "Agra". Later calls re-sort a list
            // that is already ordered, which leaves every position unchanged while the language
            // stays the same.
            Collections.sort(districts, new Comparator<DistrictModel>() {
                public int compare(DistrictModel s1, DistrictModel s2) {
                    return s1.getDistrictName_e().compareTo(s2.getDistrictName_e());
                }
            });
            districtModel = districts.get(index);
            companyView.setText(districtModel.getDistrictName_e());
        }

        return convertView;
    }
}
