package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

class PreviewImageClickListener implements View.OnClickListener {
    final PublishImagesAdapter adapter;
    final int position;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    PreviewImageClickListener(PublishImagesAdapter adapter2, int i) {
        adapter = adapter2;
        position = i;
    }

    @Override
    public void onClick(View view) {

        // position is a grid index used against imagePaths; it matches only while the grid lists
        // the same paths in the same order.
        adapter.activity.previewImages(view, adapter.activity.imagePaths, position);
    }
}
