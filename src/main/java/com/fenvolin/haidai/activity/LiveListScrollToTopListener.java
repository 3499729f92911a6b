package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

class LiveListScrollToTopListener implements View.OnClickListener {
    final LiveListActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    LiveListScrollToTopListener(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView6.setSelection(0);
    }
}
