package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

class DiscoverCategoryBackClickListener implements View.OnClickListener {
    final DiscoverCategoryActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DiscoverCategoryBackClickListener(DiscoverCategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the category page and returns to whatever started it.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
