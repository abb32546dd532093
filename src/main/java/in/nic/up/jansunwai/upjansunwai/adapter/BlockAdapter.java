package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.BlockModel;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists BlockModel rows for a picker, showing the _h or _e block name depending on the stored
 * language preference.
 */
public class BlockAdapter extends BaseAdapter {
    Context context;
    ArrayList<BlockModel> blocks;
    LayoutInflater inflater;
    /**
     * Static, so shared by every instance. Holds the code of the row getView rendered most
     * recently.
     */
    public static String blockCode;

    public BlockAdapter(Context context, ArrayList<BlockModel> blocks) {
        this.context = context;
        this.blocks = blocks;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return blocks.size();
    }

    @Override
    public Object getItem(int index) {
        return blocks.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0, so rows can only be told apart by position or getItem.
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is never reused.
        convertView = this.inflater.inflate(R.layout.row_block, parent, false);
        TextView companyView = convertView.findViewById(R.id.company);
        BlockModel blockModel;

        // Only the exact value "hi" selects the _h names; any other value uses _e.
        if (PreferenceConnector.readString(context, "", "").equals("hi")) {
            // Sorts in place the same list the caller passed to the constructor. The row at index
            // is read after this sort, so every row and getItem follow one order. String.compareTo orders by UTF-16 code unit, so "Zeta"
            // (Z=90) comes before "alpha" (a=97). A null name throws NullPointerException.
            Collections.sort(blocks, new Comparator<BlockModel>() {
                public int compare(BlockModel s1, BlockModel s2) {
                    return s1.getBlockName_h().compareTo(s2.getBlockName_h());
                }
            });
            blockModel = blocks.get(index);
            companyView.setText(blockModel.getBlockName_h());
        } else {
            Collections.sort(blocks, new Comparator<BlockModel>() {
                public int compare(BlockModel s1, BlockModel s2) {
                    return s1.getBlockName_e().compareTo(s2.getBlockName_e());
                }
            });
            blockModel = blocks.get(index);
            companyView.setText(blockModel.getBlockName_e());
        }
        blockCode = blockModel.getBlockCode();

        return convertView;
    }
}
