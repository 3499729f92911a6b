/*
 * Group click handler for an expandable list that only returns true. That tells ExpandableListView
 * the click was handled, so tapping a group header neither expands nor collapses that group.
 */
package com.fenvolin.payment.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**  
 * @filename ExpandableGroupClickListener.java 
 */
class ExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SupportBankCardsActivity bankCardsActivity;

    ExpandableGroupClickListener(SupportBankCardsActivity activity) {
        super();
        this.bankCardsActivity = activity;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition,
            final long id) {
        return true;
    }
}
