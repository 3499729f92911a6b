/*
 * Scrolls the list to the top on a second tap within 500 ms. The first tap bumps
 * fragment.pageCount to 1 and schedules ResetTapCountRunnable to set it back to 0.
 */
package com.fenvolin.haidai.fragment;

import android.os.Handler;
import android.view.View;

class DoubleTapScrollToTopListener implements View.OnClickListener{

    final DynamicSelectFragment fragment;

    DoubleTapScrollToTopListener(DynamicSelectFragment parent) {
        fragment = parent;
    }

    @Override
    public void onClick(View v) {
        if (fragment.pageCount == 0) {
            fragment.pageCount++;

            new Handler().postDelayed(new ResetTapCountRunnable(this), 500);
        } else {
            if (fragment.listView != null) {
                fragment.listView.setSelection(0);
            }
        }
    }
}
