/*
 * Lists tehsils by Hindi or English name, chosen by whether PreferenceConnector returns "hi". Each
 * getView call sorts the caller's list in place by that name before reading the row. As a result,
 * row positions and any later getItem results follow the sorted order. No selection state is kept.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.TehsilModel;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TehsilAdapter extends BaseAdapter {
    Context context;
    /**
     * This is the caller's own list, so the sorts in getView reorder it for the caller too.
     */
    ArrayList<TehsilModel> tehsils;
    LayoutInflater inflater;


    public TehsilAdapter(Context context, ArrayList<TehsilModel> tehsils) {
        this.context = context;
        this.tehsils = tehsils;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tehsils.size();
    }

    @Override
    public Object getItem(int index) {
        return tehsils.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // A new row is inflated per call, and the recycled convertView is not used.
        convertView = this.inflater.inflate(R.layout.row_tehsil, parent, false);
        TextView companyView = convertView.findViewById(R.id.company);
        TehsilModel tehsilModel;


        if (PreferenceConnector.readString(context, "", "").equals("hi")) {
            // Sorts the constructor's list in place, before this row's item is read. The order is
            // case-sensitive by character code. A null name throws NullPointerException.
            Collections.sort(tehsils, new Comparator<TehsilModel>() {
                public int compare(TehsilModel s1, TehsilModel s2) {
                    return s1.getTehsilName_h().compareTo(s2.getTehsilName_h());
                }
            });
            tehsilModel = tehsils.get(index);
            companyView.setText(tehsilModel.getTehsilName_h());
        } else {
            // Example: the English names ["Sadar", "Bilhaur"] become ["Bilhaur", "Sadar"], so
            // index 0 shows "Bilhaur". Re-sorting a list that is already ordered leaves positions
            // unchanged, so repeated calls stay consistent while the language setting is
            // unchanged.
            Collections.sort(tehsils, new Comparator<TehsilModel>() {
                public int compare(TehsilModel s1, TehsilModel s2) {
                    return s1.getTehsilName_e().compareTo(s2.getTehsilName_e());
                }
            });
            tehsilModel = tehsils.get(index);
            companyView.setText(tehsilModel.getTehsilName_e());
        }

        return convertView;
    }
}
