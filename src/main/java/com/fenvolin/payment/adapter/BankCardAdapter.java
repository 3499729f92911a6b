/*
 * Feeds an ExpandableListView from the adapter's own copy of a bank list. Each BankInfo is a group
 * that shows its bankName, and each entry of its cardTypes is a child that shows its name.
 * setBanks replaces the copy and asks the list to redraw, and every other method reads from that
 * copy by position. Group and child ids are just their positions, so hasStableIds reports false,
 * and no child row can be selected.
 */
package com.fenvolin.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenvolin.payment.model.BankInfo;

import java.util.ArrayList;
import java.util.List;

/** The supported banks, each with its card types below it. */
public class BankCardAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * The adapter owns this copy, so later changes to the caller's list do not show until setBanks
     * is called again.
     */
    private final List<BankInfo> banks = new ArrayList<BankInfo>();

    public BankCardAdapter(Context context) {
        this.context = context;
    }

    public void setBanks(List<BankInfo> list) {
        banks.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            banks.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return banks.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child counts read each bank's cardTypes list directly, so each bank passed to setBanks
        // is expected to carry one.
        return banks.get(groupPosition).cardTypes.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return banks.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return banks.get(groupPosition).cardTypes.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView. Otherwise a bare TextView is built
        // with no layout or styling.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(banks.get(groupPosition).bankName);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(banks.get(groupPosition).cardTypes.get(childPosition).name);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
