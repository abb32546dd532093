/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its
 * schemes. The group at position i is titles.get(i), and its children are the map's list for that
 * title. Group and child rows both reuse the view the list passes in, inflate a platform layout
 * only when none is given, and write their text into android.R.id.text1.
 */
package in.nic.up.jansunwai.upjansunwai.yojanalist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Departments as groups and their schemes as children, for YojanaList.
 */
public class YojanaListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<String> titles;
    private final HashMap<String, List<ExpandableListModel>> schemes;

    public YojanaListAdapter(Context context, List<String> titles, HashMap<String, List<ExpandableListModel>> schemes) {
        this.context = context;
        this.titles = titles;
        this.schemes = schemes;
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A title with no entry in schemes makes get return null and this line throw, so every
        // title must be a key of the map.
        return schemes.get(titles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public ExpandableListModel getChild(int groupPosition, int childPosition) {
        return schemes.get(titles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are scheme ids, while group ids are plain positions; because hasStableIds
        // returns false, the list does not rely on either staying the same across changes.
        return getChild(groupPosition, childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, titles.get(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition).getName(), convertView, parent);
    }

    private View row(int layout, String text, View convertView, ViewGroup parent) {
        // Both platform layouts used here contain a TextView with id android.R.id.text1, which
        // lets one helper fill either kind of row; a given convertView is only refilled, not
        // inflated again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
