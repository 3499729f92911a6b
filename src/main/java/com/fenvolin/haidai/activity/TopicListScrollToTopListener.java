package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

class TopicListScrollToTopListener implements View.OnClickListener {
    final TopicListActivity activity;

    static {
        // Never executed; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    TopicListScrollToTopListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Jumps straight to the first row without a smooth scroll.
        activity.listView.setSelection(0);
    }
}
