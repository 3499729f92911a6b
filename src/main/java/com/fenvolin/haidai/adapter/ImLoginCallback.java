/*
 * Receives the result of the IM login started by ContactSellerClickListener. On success it caches
 * the seller's IM uid on the quote bean and opens ImChatActivity with that id and the shop name.
 * On failure it logs the message and sends a local broadcast with the im_open_fail action.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;

import com.fenvolin.haidai.activity.ImChatActivity;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.im.handler.UserUidHandler;

class ImLoginCallback extends UserUidHandler {
    final ContactSellerClickListener parent;

    ImLoginCallback(final ContactSellerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onUid(Long uid) {
        super.onUid(uid);
        // Caching the uid on the bean lets the next tap on the same row skip the login and open
        // the chat directly.
        parent.bean.sellerImId = Long.toString(uid);
        Intent intent = new Intent(parent.adapter.context, ImChatActivity.class);
        intent.putExtra("key_to_userid", parent.bean.sellerImId);
        intent.putExtra("key_title", parent.bean.shopName);
        parent.adapter.context.startActivity(intent);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        logger.error("onError:" + msg);
        Intent intent = new Intent();
        intent.setAction("com.fenvolin.haitao.im_open_fail");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(parent.adapter.context).sendBroadcast(intent);
    }
}
