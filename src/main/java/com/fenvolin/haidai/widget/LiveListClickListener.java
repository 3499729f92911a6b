/*
 * Click handler that opens LiveListActivity from the owning LiveViewPager's context.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.LiveListActivity;

class LiveListClickListener implements View.OnClickListener {

    final LiveViewPager pager;

    LiveListClickListener(LiveViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        // Launches with the pager's stored context rather than the clicked view's.
        Intent intent = new Intent(pager.context, LiveListActivity.class);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        pager.context.startActivity(intent);
    }
}
