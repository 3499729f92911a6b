package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

class PreviewCloseListener implements View.OnClickListener {

    final ImagePagerAdapter adapter;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    PreviewCloseListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Finishes the preview activity on tap. The adapter attaches this only for fromType 100, 102
     * or 103.
     */
    public void onClick(View view) {
        this.adapter.activity.finish();
    }
}
