/*
 * Supplies village rows that show Hindi or English names, depending on a language value read
 * through PreferenceConnector. Each getView call first sorts the shared list in place by the name
 * in use, then reads the given position from that sorted order. It writes that row's name and code
 * into static fields that other code can read.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.VillageModel;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VillageAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    ArrayList<VillageModel> villageList;
    /**
     * Both static fields start as the text "null". After that they hold the name and code of
     * whichever row getView bound last.
     */
    public static String village_id = "null", village_name ="null";

    public VillageAdapter(Context context, ArrayList<VillageModel> villageList) {
        this.villageList = villageList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return villageList.size();

    }

    @Override
    public Object getItem(int position) {
        return villageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View view = inflater.inflate(R.layout.row_village, parent, false);
        TextView companyDistrict = view.findViewById(R.id.company);
        VillageModel current;

        // Only the value "hi" selects Hindi names. Any other value, including an empty one,
        // selects English.
        String language = PreferenceConnector.readString(context, "", "");
        if (language.equals("hi")) {
            // The caller's own list is reordered on every call, so getItem(position) matches the
            // row shown once the list is sorted. compareTo orders by character code, so with
            // English names "Rampur" comes before "amethi".
            Collections.sort(villageList, new Comparator<VillageModel>() {
                @Override

                public int compare(VillageModel lhs, VillageModel rhs) {

                    return lhs.getVill_name_h().compareTo(rhs.getVill_name_h());
                }
            });
            current = villageList.get(position);
            village_name = current.getVill_name_h();
            companyDistrict.setText(village_name);
        } else {
            Collections.sort(villageList, new Comparator<VillageModel>() {
                @Override

                public int compare(VillageModel lhs, VillageModel rhs) {

                    return lhs.getVill_name_e().compareTo(rhs.getVill_name_e());
                }
            });
            current = villageList.get(position);
            village_name = current.getVill_name_e();
            companyDistrict.setText(village_name);
        }
        // The code is taken from the same sorted entry as the displayed name.
        village_id = current.getVillage_code();

        return view;
    }

}
