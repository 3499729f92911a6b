/*
 * Handles a tap on the right product cell of a grid row, mirroring the left-cell handler. The
 * static source flag on ShopProductsActivity picks the dynamic-publish or purchase-quote screen,
 * which receives the product's name, effective price, images and id before the hosting screen
 * finishes. Any other source opens the product detail screen without finishing. The adapter
 * supplies the context, the fallback request id and the optional topic fields.
 */
package com.fenvolin.haidai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.activity.DynamicPublishActivity;
import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.fenvolin.haidai.activity.QiugouPricePublishActivity;
import com.fenvolin.haidai.activity.ShopProductsActivity;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

class  RightItemClickListener implements View.OnClickListener {
	final ProductGridAdapter adapter;
	final ProductData product;

	 RightItemClickListener(ProductGridAdapter adapter,final ProductData product){
		this.adapter =adapter;
		this.product = product;
	}
	@Override
	public void onClick(View msg) {
		// fromSource is static and shared across screens; a null value reaches the detail branch
		// because equals is called on the literal.
		if ("from_dynamic".equals(ShopProductsActivity.fromSource)) {
			Intent intent = new Intent();
			intent.setClass(adapter.context, DynamicPublishActivity.class);
			intent.putExtra("from", 100);
			intent.putExtra("des", product.itemName);
			// Sends pricePromotion when the product is on sale, else price, e.g. isSale false with
			// price "20" sends "20".
			intent.putExtra("price", product.isSale ? product.pricePromotion : product.price);
			intent.putExtra("imgs", product.imgDetail);
			intent.putExtra("productID", product.itemID);
			intent.putExtra("userlog_type", ShopProductsActivity.userlogType);
			// Topic extras are added only when the adapter holds both a topic id and a topic name.
			if (adapter.topicId != null && adapter.topicName != null) {
				intent.putExtra("dynamic_topic_id", adapter.topicId); // 话题id
				intent.putExtra("dynamic_topic_name", adapter.topicName); // 话题名称
			}
			// The screen is finished after the new one starts, which requires the adapter's
			// context to be an Activity.
			adapter.context.startActivity(intent);
			((Activity) adapter.context).finish();
		} else if ("from_qiugou".equals(ShopProductsActivity.fromSource)) {
			Intent intent = new Intent();
			intent.setClass(adapter.context, QiugouPricePublishActivity.class);
			intent.putExtra("type", "shop_products");
			intent.putExtra("des", product.itemName);
			intent.putExtra("price", product.isSale ? product.pricePromotion : product.price);
			intent.putExtra("img", product.imgHead);
			intent.putExtra("productID", product.itemID);
			intent.putExtra("purchase_id", ShopProductsActivity.purchaseId); // 求购id
			adapter.context.startActivity(intent);
			((Activity) adapter.context).finish();
		} else {
			Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
			// An empty or null product reqID falls back to the adapter-wide reqId, which may be
			// null if setReqId was never called.
			intent.putExtra("reqID", TextUtils.isEmpty(product.reqID) ? adapter.reqId : product.reqID);
			intent.putExtra("productID", product.itemID);
            // FLAG_ACTIVITY_NEW_TASK allows starting the detail screen from a context that is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
		}

	}
}
