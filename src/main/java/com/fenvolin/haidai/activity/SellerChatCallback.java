/*
 * Once the seller's IM user id has been resolved, this handler stores that id on the shop detail
 * and opens ImChatActivity. The chat page receives the shop name as its title plus the product's
 * id, name, share link, price and head image for the chat.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;

import com.fenvolin.lib.im.handler.UserUidHandler;

class SellerChatCallback extends UserUidHandler {

    final ProductDetailActivity activity;

    SellerChatCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUid(Long aLong) {
        super.onUid(aLong);
        // Caches the resolved id on productData.shopDetail.
        activity.productData.shopDetail.sellerImId = aLong;
        // 跳转到聊天界面
        Intent imIntent = new Intent(activity.activityContext, ImChatActivity.class);
        imIntent.putExtra("key_to_userid", aLong);
        imIntent.putExtra("key_title",
                activity.productData.shopDetail.shopName);
        imIntent.putExtra("productID", activity.productId);
        imIntent.putExtra("productName",
                activity.productData.itemDetail.itemName);
        imIntent.putExtra("productLink", activity.productData.itemDetail.shareUrl);
        imIntent.putExtra("productPrice", activity.productData.itemDetail.price);
        imIntent.putExtra("productUrl", activity.productData.itemDetail.imgHead);
        // Started through activityContext rather than through the activity itself.
        activity.activityContext.startActivity(imIntent);
    }

    @Override
    public void onError(int code, String msg) {
        // Only the parent's error handling runs, so a failed lookup opens no chat.
        super.onError(code, msg);
    }

}
