/*
 * Backs a list or spinner with DepartmentModel rows, one row_thana view per entry. Each row shows
 * ValueTextH or ValueText according to the language saved under the empty preference key.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.DepartmentModel;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.ArrayList;

/**
 * Lists DepartmentModel rows (departments, universities) in the order given, in the chosen language.
 */
public class DepartmentAdapter extends BaseAdapter {
    Context context;
    ArrayList<DepartmentModel> departments;
    LayoutInflater inflater;

    public DepartmentAdapter(Context context, ArrayList<DepartmentModel> departments) {
        this.context = context;
        this.departments = departments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return departments.size();
    }

    @Override
    public Object getItem(int index) {
        return departments.get(index);
    }

    /**
     * All ids are 0, so the selection must be resolved by position through getItem.
     */
    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // convertView is never reused: each call inflates a new row_thana view.
        convertView = this.inflater.inflate(R.layout.row_thana, parent, false);
        TextView companyView = convertView.findViewById(R.id.company);
        // The language is read from preferences for every row drawn, so a change shows on the next
        // redraw without rebuilding the adapter. With no language saved, readString's default ""
        // fails the "hi" test and the English text is used.
        DepartmentModel departmentModel = departments.get(index);
        // Only "hi" shows ValueTextH; any other stored value shows ValueText.
        if (PreferenceConnector.readString(context, "", "").equals("hi")) {
            companyView.setText(departmentModel.getValueTextH());
        } else {
            companyView.setText(departmentModel.getValueText());
        }

        return convertView;
    }
}
