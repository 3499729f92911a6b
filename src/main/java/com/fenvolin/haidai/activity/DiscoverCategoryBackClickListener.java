/*
 * On click, finishes the discover-category activity, which returns to the previous screen on the
 * back stack.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class DiscoverCategoryBackClickListener implements View.OnClickListener {
    final DiscoverCategoryActivity activity;

    DiscoverCategoryBackClickListener(DiscoverCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
