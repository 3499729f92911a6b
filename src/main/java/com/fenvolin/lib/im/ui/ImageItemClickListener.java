/*
 * Grid tap handler for the image chooser: an item whose type is 1 opens the camera, and any other
 * item goes to onImageClick by position.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements AdapterView.OnItemClickListener
{
    final ChooseImageActivity activity;

    ImageItemClickListener(ChooseImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ImageItem item = activity.imageAdapter.getItemAt(position);
        if (item.type == 1) {
            activity.openCamera();
        } else {
            activity.onImageClick(position);
        }
    }
}
