/*
 * Opens the image preview at the grid position this listener was built with, using the activity's
 * imagePaths list.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class PreviewImageClickListener implements View.OnClickListener {
    final PublishImagesAdapter adapter;
    final int position;

    PreviewImageClickListener(PublishImagesAdapter adapter2, int i) {
        adapter = adapter2;
        position = i;
    }

    @Override
    public void onClick(View view) {

        adapter.activity.previewImages(view, adapter.activity.imagePaths, position);
    }
}
