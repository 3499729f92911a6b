/*
 * Opens the image preview screen when an image in the grid is tapped, packing the header view's
 * data and the tapped position into the Intent. The isSale flag is fixed when the listener is
 * built and sent as productIsSale, while every other extra is read from headerView.data at click
 * time.
 */
package com.fenvolin.haidai.widget;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.activity.ImagePreviewActivity;

class ImageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final DynamicDetailHeaderView headerView;
	
	final boolean isSale;

	ImageItemClickListener(DynamicDetailHeaderView headerView, boolean isSale) {
		this.headerView = headerView;
		this.isSale = isSale;
	}
    @Override
    public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {

        final Intent intent = new Intent();
        intent.setClass(headerView.context, ImagePreviewActivity.class);
        intent.putExtra("from", 100);
        intent.putStringArrayListExtra("imgs", headerView.data.dynamicImgs);
        // The adapter position is passed unchanged as the start index, so it must match the order
        // of dynamicImgs.
        intent.putExtra("index", position);
        intent.putExtra("desc", headerView.data.dynamicContent);
        // 填充完整的商品信息
        intent.putExtra("productName", headerView.data.itemComment);
        intent.putExtra("productPrice", headerView.data.price);
        intent.putExtra("productRefPrice", headerView.data.priceReference);
        intent.putExtra("productIsSale", isSale);
        intent.putExtra("productSalePrice", headerView.data.pricePromotion);
        intent.putExtra("productId", headerView.data.itemId);

        // ActivityOptions exists only from API 16, so older versions take the plain startActivity
        // path; newer ones scale up from the tapped view's bounds, from 0,0 to its width and
        // height.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(
                    v, 0, 0, v.getWidth(), v.getHeight());
            headerView.context.startActivity(intent, options.toBundle());
        } else {
        	headerView.context.startActivity(intent);
        }
    }
}
