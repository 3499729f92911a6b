/*
 * Feeds the country picker's expandable list from the activity's groups, a list of lists of
 * CountryItem in which each inner list is one group. Group rows show the letter of the group's
 * first item, and child rows show the name and "+code". The data getters check for a null list and
 * out-of-range positions and return zero or null instead of throwing. The view builders reuse
 * convertView when one is given and inflate a new row otherwise.
 */
package com.fenvolin.haidai.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenvolin.haidai.R;

import java.util.List;

class CountryListAdapter extends BaseExpandableListAdapter {
    final SelectCountryActivity activity;

    CountryListAdapter(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        // Zero groups while the list is not set yet, so the list draws empty.
        return activity.groups != null ? activity.groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (activity.groups != null && groupPosition >= 0 && groupPosition < activity.groups.size()) {
            List<CountryItem> group = activity.groups.get(groupPosition);
            return group != null ? group.size() : 0;
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (activity.groups != null && groupPosition >= 0 && groupPosition < activity.groups.size()) {
            return activity.groups.get(groupPosition);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (activity.groups != null && groupPosition >= 0 && groupPosition < activity.groups.size()) {
            List<CountryItem> group = activity.groups.get(groupPosition);
            if (group != null && childPosition >= 0 && childPosition < group.size()) {
                return group.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids; because hasStableIds returns false, the list does not expect an
        // id to stay tied to one item after the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the position inside the group, so group 0 child 2 and group 3 child 2 both give id
        // 2.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        if (groupPosition >= 0 && groupPosition < activity.groups.size()) {
            View view = convertView;
            if (view == null) {
                // Inflated without a parent; the list attaches the returned view itself.
                view = LayoutInflater.from(activity).inflate(R.layout.ht_country_list_group, null);
            }
            List<CountryItem> group = (List<CountryItem>) getGroup(groupPosition);
            TextView tv = (TextView) view.findViewById(R.id.title_text);
            // The header comes from the group's first item, e.g. a group whose first item has
            // letter "B" shows "B".
            tv.setText(group.get(0).letter);
            return view;
        }
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        if (activity.groups != null && groupPosition >= 0 && groupPosition < activity.groups.size()) {
            List<CountryItem> group = activity.groups.get(groupPosition);
            if (group != null && childPosition >= 0 && childPosition < group.size()) {
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(activity).inflate(R.layout.ht_country_list_child, null);
                }
                // getChild repeats the checks just passed, so it returns the same item found
                // above.
                CountryItem item = (CountryItem) getChild(groupPosition, childPosition);
                TextView tv = (TextView) view.findViewById(R.id.country_name_text);
                tv.setText(item.countryName);
                tv = (TextView) view.findViewById(R.id.country_code_text);
                tv.setText("+" + item.countryCode);
                return view;
            }
        }
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Keeping children selectable lets taps on child rows reach the child click listener.
        return true;
    }

}
