/*
 * Starts the image picker for the product publish form, allowing up to nine pictures in total, and
 * logs the current count.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

/**
 * 选择图片
 *
 */
class ProductImageAddListener implements View.OnClickListener {
    final ImageGridAdapter2 owner;

    ProductImageAddListener(ImageGridAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.setClass(owner.context, AddImagesActivity.class);
        // With 4 paths already chosen the picker gets max 5. The result comes back to the activity
        // under request code 1000.
        i.putExtra("max",
                9 - owner.activity.imagePaths.size());
        i.putExtra("from", "from_publish_activity");//标志从那个页面启动
        i.putStringArrayListExtra("imgs", owner.activity.imagePaths);
        owner.activity.startActivityForResult(i, 1000);

        ProductPublishActivity.log.debug("setOnItemClickListener, mSelectImages.size():"
                + owner.activity.imagePaths.size());// 调试信息
    }
}
