/*
 * Opens ImagePreviewActivity when a grid cell is tapped. The preview gets the full-size image list
 * starting at the tapped index, plus the post text and its product name, prices, sale flag and id.
 * On API 16 and above the screen scales up from the tapped cell; below that it starts without the
 * animation.
 */
package com.fenvolin.haidai.adapter;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.activity.ImagePreviewActivity;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

    final DynamicAdapter adapter;
    final DynamicData data;
    final boolean isSale;

    ImageItemClickListener(DynamicAdapter adapter, DynamicData data, boolean isSale) {
        this.adapter = adapter;
        this.data = data;
        this.isSale = isSale;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, ImagePreviewActivity.class);
        intent.putExtra("from", 100);
        // The grid shows dynamicImgsSmall, but the preview gets dynamicImgs, so the index assumes
        // both lists are in the same order.
        intent.putStringArrayListExtra("imgs", data.dynamicImgs);
        intent.putExtra("index", position);
        intent.putExtra("desc", data.dynamicContent);
        intent.putExtra("productName", data.itemName);
        intent.putExtra("productPrice", data.price);
        intent.putExtra("productRefPrice", data.priceReference);
        intent.putExtra("productIsSale", isSale);
        intent.putExtra("productSalePrice", data.pricePromotion);
        intent.putExtra("productId", data.itemId);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view,
                    0, 0, view.getWidth(), view.getHeight());
            // The scale-up starts from the tapped view's full bounds, beginning at offset 0,0
            // within it.
            adapter.context.startActivity(intent, options.toBundle());
        } else {
            adapter.context.startActivity(intent);
        }
    }
}
