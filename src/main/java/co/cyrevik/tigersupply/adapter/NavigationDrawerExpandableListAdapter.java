/*
 * Feeds an ExpandableListView with categories as group rows and their sub-categories as child
 * rows, each row a single TextView showing a name. Children are not held on the Category but
 * looked up in the map by the group's name on every count and child request, so the header list
 * and the map keys must agree.
 */
package co.cyrevik.tigersupply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.SubCategory;

import java.util.HashMap;
import java.util.List;

/**
 * Categories as groups; each group's children are the sub-categories stored under the category's
 * name.
 */
public class NavigationDrawerExpandableListAdapter extends BaseExpandableListAdapter {

    Context mContext;
    List<Category> listDataHeader;
    /**
     * Keyed by Category name; each header name needs an entry, since a missing one gives a null
     * list and a NullPointerException in getChildrenCount and getChild.
     */
    HashMap<String, List<SubCategory>> listDataChild;

    public NavigationDrawerExpandableListAdapter(Context context, List<Category> listDataHeader, HashMap<String, List<SubCategory>> listDataChild) {
        mContext = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Lookup is by name, so two categories with the same name show the same children.
        return listDataChild.get(getGroup(groupPosition).getName()).size();
    }

    @Override
    public Category getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public SubCategory getChild(int groupPosition, int childPosition) {
        return listDataChild.get(getGroup(groupPosition).getName()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and shift whenever the lists change; hasStableIds returning
        // false tells the list not to rely on them across updates.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, e.g. the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; a recycled row is reused and its text
        // overwritten next.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_drawer_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvGroup)).setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same reuse as for group rows, with the child layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_drawer_child, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvChild)).setText(getChild(groupPosition, childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so the list's child click listener receives taps on
        // sub-category rows.
        return true;
    }
}
