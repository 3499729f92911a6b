package com.fenvolin.lib.im.ui;

import android.view.View;
import android.widget.AdapterView;

import com.android.internal.util.Predicate;

/**
 * Tap handler for the image grid.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener
{
    final ChooseImageActivity activity;

    static {
        // never executed; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ImageItemClickListener(ChooseImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ImageItem item = activity.imageAdapter.getItemAt(position);
        // Type 1 is the camera entry. Every other item is an image, passed on by grid position
        // rather than as the item itself.
        if (item.type == 1) {
            activity.openCamera();
        } else {
            activity.onImageClick(position);
        }
    }
}
