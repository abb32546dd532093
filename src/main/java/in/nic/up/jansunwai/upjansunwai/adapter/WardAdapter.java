/*
 * Supplies ward rows that show Hindi or English ward names, depending on a language value read
 * through PreferenceConnector. Each getView call sorts the shared list in place by the name in
 * use, reads the given position from that order, and writes the row's name and getuLBID value into
 * static fields.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.WardModel;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WardAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    ArrayList<WardModel> wardList;
    /**
     * Both static fields start as the text "null". After that they hold the values of whichever
     * row getView bound last.
     */
    public static String ward_id ="null", ward_name="null" ;

    public WardAdapter(Context context, ArrayList<WardModel> wardList) {
        this.wardList = wardList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return wardList.size();
    }

    @Override
    public Object getItem(int position) {
        return wardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View view = inflater.inflate(R.layout.row_ward, parent, false);
        TextView companyDistrict = view.findViewById(R.id.company);
        WardModel current;

        // Only "hi" selects Hindi names. Any other value, including an empty one, selects English.
        String language = PreferenceConnector.readString(context, "", "");
        if (language.equals("hi")) {
            // The sort reorders the caller's list on every call, so getItem(position) agrees with
            // the displayed row. For example, English names "Ward 2" and "Ward 10" sort with "Ward
            // 10" first, because the comparison is character by character.
            Collections.sort(wardList, new Comparator<WardModel>() {
                @Override

                public int compare(WardModel lhs, WardModel rhs) {

                    return lhs.getwARDNAME_H().compareTo(rhs.getwARDNAME_H());
                }
            });
            current = wardList.get(position);
            ward_name = current.getwARDNAME_H();
            companyDistrict.setText(ward_name);
        } else {
            Collections.sort(wardList, new Comparator<WardModel>() {
                @Override

                public int compare(WardModel lhs, WardModel rhs) {

                    return lhs.getwARDNAME_E().compareTo(rhs.getwARDNAME_E());
                }
            });
            current = wardList.get(position);
            ward_name = current.getwARDNAME_E();
            companyDistrict.setText(ward_name);
        }
        // ward_id takes getuLBID from the same sorted entry whose name is shown.
        ward_id = current.getuLBID();
        return view;
    }
}
