/*
 * Lists thanas by Hindi or English name, chosen by whether PreferenceConnector returns "hi", and
 * sorts the caller's list in place by that name on every getView call. Each call also writes the
 * displayed name and the code of the row it builds into the static thana_name and thana_id. After
 * rendering, those fields therefore reflect the row built last.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.ThanaModel;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ThanaAdapter extends BaseAdapter {
    Context context;
    ArrayList<ThanaModel> thanas;
    LayoutInflater inflater;
    /**
     * This field is static and shared by every instance. The literal string "null" shows that no
     * row has been built yet.
     */
    public static String thana_name = "null";
    public static String thana_id = "null";

    public ThanaAdapter(Context context, ArrayList<ThanaModel> thanas) {
        this.context = context;
        this.thanas = thanas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return thanas.size();
    }

    @Override
    public Object getItem(int index) {
        return thanas.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // A new row is inflated per call, and convertView is not reused.
        convertView = this.inflater.inflate(R.layout.row_thana, parent, false);
        TextView companyView = convertView.findViewById(R.id.company);
        ThanaModel thanaModel;

        if (PreferenceConnector.readString(context, "", "").equals("hi")) {
            // Sorting before get(index) makes index a position in the sorted list. The order is
            // case-sensitive by character code, and a null name throws NullPointerException.
            Collections.sort(thanas, new Comparator<ThanaModel>() {
                public int compare(ThanaModel s1, ThanaModel s2) {
                    return s1.getThanaName_h().compareTo(s2.getThanaName_h());
                }
            });
            thanaModel = thanas.get(index);
            thana_name = thanaModel.getThanaName_h();
            companyView.setText(thanaModel.getThanaName_h());
        } else {
            // Example: the English names ["Kotwali", "Civil Lines"] become ["Civil Lines",
            // "Kotwali"], so getView(0) sets thana_name to "Civil Lines".
            Collections.sort(thanas, new Comparator<ThanaModel>() {
                public int compare(ThanaModel s1, ThanaModel s2) {
                    return s1.getThanaName_e().compareTo(s2.getThanaName_e());
                }
            });
            thanaModel = thanas.get(index);
            thana_name = thanaModel.getThanaName_e();
            companyView.setText(thanaModel.getThanaName_e());
        }
        // The code is stored after the language check, so it is set in either branch.
        thana_id = thanaModel.getThanaCode();

        return convertView;
    }
}
