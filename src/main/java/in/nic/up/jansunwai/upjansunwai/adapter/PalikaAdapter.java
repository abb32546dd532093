/*
 * Lists palikas in the order the caller supplied, showing the Hindi label when PreferenceConnector
 * returns "hi" and the English label otherwise. No sorting happens here.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.PalikaModel;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.ArrayList;

public class PalikaAdapter extends BaseAdapter {
    Context context;
    ArrayList<PalikaModel> palikas;
    LayoutInflater inflater;
    /**
     * This field is static and shared across instances. It holds the literal string "null" until a
     * row is built, and after that the id of the row built most recently.
     */
    public static String palika_id = "null";

    public PalikaAdapter(Context context, ArrayList<PalikaModel> palikas) {
        this.context = context;
        this.palikas = palikas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return palikas.size();
    }

    @Override
    public Object getItem(int index) {
        return palikas.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is discarded.
        convertView = this.inflater.inflate(R.layout.row_thana, parent, false);
        TextView companyView = convertView.findViewById(R.id.company);
        // The row is read before the language check, so the id is recorded in either branch.
        final PalikaModel palikaModel = palikas.get(index);
        palika_id = palikaModel.getValueId();

        if (PreferenceConnector.readString(context, "", "").equals("hi")) {
            companyView.setText(palikaModel.getValueTextH());
        } else {
            companyView.setText(palikaModel.getValueText());
        }

        return convertView;
    }
}
