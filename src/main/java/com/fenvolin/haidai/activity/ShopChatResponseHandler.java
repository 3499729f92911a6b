/*
 * Opens an IM chat with the shop once the seller's user id has been resolved, titling the chat
 * with the shop name.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;

import com.fenvolin.lib.im.handler.UserUidHandler;

class ShopChatResponseHandler extends UserUidHandler {
    final ShopDetailActivity activity;

    ShopChatResponseHandler(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUid(Long uid) {
        super.onUid(uid);
        Long.toString(uid.longValue());
        // The intent starts from the application context, carrying the uid under key_to_userid and
        // the shop name under key_title. It reads shopData, so that must already be set.
        Intent intent = new Intent(activity.appContext, ImChatActivity.class);
        intent.putExtra("key_to_userid", uid);
        intent.putExtra("key_title", activity.shopData.shopName);
        activity.appContext.startActivity(intent);
    }

    @Override
    public void onError(int errorID,String errorMsg) {
        // Errors are only passed to the base handler, and no chat screen opens.
        super.onError(errorID, errorMsg);
    }
}
