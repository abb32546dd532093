/*
 * Supplies gram panchayat rows that show Hindi or English names, depending on a language value
 * read through PreferenceConnector. Each getView call sorts the shared list in place by the name
 * in use before reading the given position, so rows always appear in name order. No selection is
 * stored here, and every row reports id 0.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.VillagePanchaytModel;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VillagePanchaytAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    ArrayList<VillagePanchaytModel> panchayatList;

    public VillagePanchaytAdapter(Context context, ArrayList<VillagePanchaytModel> panchayatList) {
        this.panchayatList = panchayatList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return panchayatList.size();
    }

    @Override
    public Object getItem(int position) {
        return panchayatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A new row is inflated on every call, and the recycled view argument is not used.
        View view = inflater.inflate(R.layout.row_village_panchayat, parent, false);
        TextView companyDistrict = view.findViewById(R.id.company);
        VillagePanchaytModel current;


        // Only "hi" selects Hindi names. Any other value, including an empty one, selects English.
        String language = PreferenceConnector.readString(context, "", "");
        if (language.equals("hi")) {
            // The caller's list itself is reordered, so getItem(position) returns the entry shown
            // at that position. Sorting uses character-code order, so uppercase names sort before
            // lowercase ones.
            Collections.sort(panchayatList, new Comparator<VillagePanchaytModel>() {
                @Override
                public int compare(VillagePanchaytModel lhs, VillagePanchaytModel rhs) {

                    return lhs.getGramName_h().compareTo(rhs.getGramName_h());
                }
            });
            current = panchayatList.get(position);
            companyDistrict.setText(current.getGramName_h());
        } else {
            Collections.sort(panchayatList, new Comparator<VillagePanchaytModel>() {
                @Override
                public int compare(VillagePanchaytModel lhs, VillagePanchaytModel rhs) {

                    // The English branch sorts and displays through getGramname_e, which is a
                    // different getter from the Hindi branch's getGramName_h.
                    return lhs.getGramname_e().compareTo(rhs.getGramname_e());
                }
            });
            current = panchayatList.get(position);
            companyDistrict.setText(current.getGramname_e());
        }


        return view;
    }
}
