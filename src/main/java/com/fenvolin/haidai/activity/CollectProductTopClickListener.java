/*
 * On click, returns the activity's listView2 to its first row with setSelection(0), which jumps
 * there without animation.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

/**
 * 显示顶部的点击
 * @see CollectProductActivity
 */
class CollectProductTopClickListener implements View.OnClickListener {
    final CollectProductActivity activity;

    CollectProductTopClickListener(CollectProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView2.setSelection(0);
    }
}
