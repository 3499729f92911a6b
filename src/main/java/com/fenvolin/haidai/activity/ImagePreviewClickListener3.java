/*
 * Opens the full-screen preview for a tapped image in the purchase detail grid, starting at that
 * image and animating from the tapped cell when the platform level allows it.
 */
package com.fenvolin.haidai.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.model.QiugouBean;

class ImagePreviewClickListener3 implements
        android.widget.AdapterView.OnItemClickListener {

    final QiugouDetailActivity activity;
    final QiugouBean bean;

    ImagePreviewClickListener3(QiugouDetailActivity activity, QiugouBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent i = new Intent();
        i.setClass(activity.context, ImagePreviewActivity.class);
        // The whole URL list is sent together with the tapped position, so tapping the second of
        // three images sends index 1.
        i.putExtra("from", 103);
        i.putStringArrayListExtra("imgs", bean.imgs);
        i.putExtra("index", position);
        // Scale-up activity options need API 16 or later, which is the first level above
        // ICE_CREAM_SANDWICH_MR1. Older devices get a plain start.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ActivityOptions options = android.app.ActivityOptions
                    .makeScaleUpAnimation(view, 0, 0, view.getWidth(),
                            view.getHeight());
            activity.context.startActivity(i, options.toBundle());
        } else {
            activity.context.startActivity(i);
        }
    }
}
