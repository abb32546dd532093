/*
 * Lists mandis with Hindi or English labels, chosen by whether PreferenceConnector returns "hi".
 * The caller's list is sorted in place by that label each time a row is built. Every getView call
 * also writes that row's label and id into the static mandi_name and mandi_id, so after rendering
 * they hold the values of whichever row was built last.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.MandiModel;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MandiAdapter extends BaseAdapter {
    Context context;
    ArrayList<MandiModel> mandis;
    LayoutInflater inflater;
    /**
     * These fields are static and shared by all instances. "null" is a literal string, not a Java
     * null, and remains until the first row is built.
     */
    public static String mandi_name="null", mandi_id="null";

    public MandiAdapter(Context context, ArrayList<MandiModel> mandis) {
        this.context = context;
        this.mandis = mandis;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mandis.size();
    }

    @Override
    public Object getItem(int index) {
        return mandis.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is not reused.
        convertView = this.inflater.inflate(R.layout.row_thana, parent, false);
        TextView companyView = convertView.findViewById(R.id.company);
        MandiModel mandiModel;

        if (PreferenceConnector.readString(context, "", "").equals("hi")) {
            // The sort runs before get(index), so index refers to a position in the sorted list.
            // The comparison is case-sensitive by character code, and a null label throws
            // NullPointerException.
            Collections.sort(mandis, new Comparator<MandiModel>() {
                public int compare(MandiModel s1, MandiModel s2) {
                    return s1.getValueTextH().compareTo(s2.getValueTextH());
                }
            });
            mandiModel = mandis.get(index);
            mandi_name=mandiModel.getValueTextH();

            companyView.setText(mandiModel.getValueTextH());
        } else {
            Collections.sort(mandis, new Comparator<MandiModel>() {
                public int compare(MandiModel s1, MandiModel s2) {
                    return s1.getValueText().compareTo(s2.getValueText());
                }
            });
            mandiModel = mandis.get(index);
            mandi_name=mandiModel.getValueText();

            companyView.setText(mandiModel.getValueText());
        }
        // The id is recorded whatever the language; the name recorded follows the branch taken
        // above.
        mandi_id=mandiModel.getValueId();

        return convertView;
    }
}
