package com.fenvolin.haidai.activity;

import android.view.View;

class PreviewCloseListener implements View.OnClickListener {

    final ImagePagerAdapter adapter;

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
