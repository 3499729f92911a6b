/*
 * Delivers a product detail reply to ProductDetailActivity, tagged with the request type it was
 * built with. An error logs the status and shows the error view only if no product data has been
 * shown yet.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.product.ProductDetailData;

class ProductDetailCallback extends ActivityCallback<ProductDetailData> {

    final ProductDetailActivity activity;
    final int requestType;

    ProductDetailCallback(ProductDetailActivity activity,Activity hostActivity,int requestType) {
        super(hostActivity);
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    protected void notifySuccess(ProductDetailData productDetailData) {
        // A null reply is dropped without any visible effect.
        if(productDetailData != null){
            activity.showProductData(requestType,productDetailData);
        }
    }

    @Override
    protected void notifyError(Status status) {
        GlobalBuy.e("ProductDetailActivity:" + status.toString());
        // 如果页面没有更新过，显示错误页面
        if (activity.productData == null) {
            activity.showErrorView();
        }
    }
}
