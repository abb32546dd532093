/*
 * Backs a list or spinner with CategoryModel rows, one row_thana view per entry, each showing its
 * ValueText.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.CategoryModel;

import java.util.ArrayList;

/**
 * Lists CategoryModel rows in the order given; the pick is read back by position.
 */
public class CategoryAdapter extends BaseAdapter {
    Context context;
    ArrayList<CategoryModel> categories;
    LayoutInflater inflater;

    public CategoryAdapter(Context context, ArrayList<CategoryModel> categories) {
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int index) {
        return categories.get(index);
    }

    /**
     * Every row reports id 0, so a caller must use the position, through getItem, to find the
     * chosen category.
     */
    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // A fresh view is inflated on each call and any recycled convertView is ignored, so each
        // row drawn costs one inflation; the text goes into the view with id company.
        convertView = this.inflater.inflate(R.layout.row_thana, parent, false);
        TextView companyView = convertView.findViewById(R.id.company);
        companyView.setText(categories.get(index).getValueText());

        return convertView;
    }
}
