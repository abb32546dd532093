/*
 * Lists town areas by the name from getuLBNAME_E, sorting the caller's list in place by that name
 * on every getView call. A branch is selected by the PreferenceConnector language check, but both
 * branches sort by and display the same name. The row text therefore does not change with the
 * language setting.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.TownAreaModel;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TownAreaAdapter extends BaseAdapter {
    Context context;
    /**
     * This is the caller's own list, so the sort in getView reorders it for the caller as well.
     */
    ArrayList<TownAreaModel> townAreas;
    LayoutInflater inflater;


    public TownAreaAdapter(Context context, ArrayList<TownAreaModel> townAreas) {
        this.context = context;
        this.townAreas = townAreas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return townAreas.size();
    }

    @Override
    public Object getItem(int index) {
        return townAreas.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // A new row is inflated per call, and convertView is replaced.
        convertView = this.inflater.inflate(R.layout.row_town_area, parent, false);
        TextView companyView = convertView.findViewById(R.id.company);
        TownAreaModel townAreaModel;

        if (PreferenceConnector.readString(context, "", "").equals("hi")) {
            // Sorts the constructor's list in place, before this row's item is read. The order is
            // case-sensitive by character code. A null name throws NullPointerException.
            Collections.sort(townAreas, new Comparator<TownAreaModel>() {
                public int compare(TownAreaModel s1, TownAreaModel s2) {
                    return s1.getuLBNAME_E().compareTo(s2.getuLBNAME_E());
                }
            });
            townAreaModel = townAreas.get(index);
            companyView.setText(townAreaModel.getuLBNAME_E());
        } else {
            // Example: ["Bilgram", "Ahirori"] becomes ["Ahirori", "Bilgram"], so index 1 shows
            // "Bilgram". Positions stay the same on later calls, because re-sorting an already
            // ordered list keeps its order.
            Collections.sort(townAreas, new Comparator<TownAreaModel>() {
                public int compare(TownAreaModel s1, TownAreaModel s2) {
                    return s1.getuLBNAME_E().compareTo(s2.getuLBNAME_E());
                }
            });
            townAreaModel = townAreas.get(index);
            companyView.setText(townAreaModel.getuLBNAME_E());
        }

        return convertView;
    }
}
