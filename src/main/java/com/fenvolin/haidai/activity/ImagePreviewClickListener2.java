/*
 * Opens the preview of the publish page's images at the grid position captured when the cell was
 * bound. It indexes activity.imagePaths, the list without the add marker.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class ImagePreviewClickListener2 implements View.OnClickListener {

    final ImageGridAdapter2 adapter;
    final int position;

    ImagePreviewClickListener2(ImageGridAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.previewImages(view, adapter.activity.imagePaths, position);
    }
}
