/*
 * Starts the image picker from a publish-form grid cell, passing the remaining picture quota and
 * the chosen paths, then logs how many paths the activity holds.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

/**
 * 选择图片
 *
 */
class AddMoreImagesClickListener implements android.view.View.OnClickListener {

    final PublishImagesAdapter adapter;

    AddMoreImagesClickListener(PublishImagesAdapter publishImagesAdapter) {
        adapter = publishImagesAdapter;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent();
        i.setClass(adapter.context, AddImagesActivity.class);
        // The quota is three minus the current count, so two chosen paths give max 1. This
        // listener has no double-tap throttle.
        i.putExtra("max",
                3 - adapter.activity.imagePaths.size());
        i.putExtra("from", "from_publish_activity");//标志从那个页面启动
        i.putStringArrayListExtra("imgs", adapter.activity.imagePaths);
        adapter.activity.startActivityForResult(i, 1000);

        QiugouPublishActivity.log.debug("setOnItemClickListener, mSelectImages.size():"
                + adapter.activity.imagePaths.size());// 调试信息
    }
}
