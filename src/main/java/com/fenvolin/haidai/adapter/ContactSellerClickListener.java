/*
 * Opens an IM chat with the seller of a quote row when its chat button is tapped, then records a
 * tracking event. If the row has no IM user id yet, it logs in through ImManager and leaves
 * opening the chat to ImLoginCallback once the uid arrives. Otherwise it starts ImChatActivity at
 * once.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.activity.ImChatActivity;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.model.QiugouBaojiaBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.im.IMConstants;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.analysis.TrackEvent;

class ContactSellerClickListener implements View.OnClickListener {
    final QiugouBaojiaBean bean;
    final QiugouBaojiaAdapter adapter;

    ContactSellerClickListener(QiugouBaojiaAdapter adapter, final QiugouBaojiaBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A null or empty sellerImId maps to 0. A non-numeric one makes Long.parseLong throw
        // NumberFormatException before anything else runs.
        long imUserId = TextUtils.isEmpty(bean.sellerImId) ?
                0 : Long.parseLong(bean.sellerImId);

        // 0 means no known IM id. The login callback also stores the id on the bean, so later taps
        // on the same row take the direct branch.
        if (imUserId == 0) {
            ImManager.getInstance().login(bean.sellerId, IMConstants.LoginUserType.USER_TYPE_SELLER, new ImLoginCallback(this));
        } else {
            Intent intent = new Intent(adapter.context, ImChatActivity.class);
            intent.putExtra("key_to_userid", imUserId);
            intent.putExtra("key_title", bean.shopName);
            adapter.context.startActivity(intent);
        }

        // 曝光度拜访埋点
        final TrackEvent event = new TrackEvent();
        // The event is built and handed to CacheManager on every tap, whichever branch ran. With
        // the login branch, this happens before the asynchronous login has finished.
        event.setTargetId(bean.quoteId);
        event.setPageName("purchase");
        event.setEventName("ASKSELLER");
        event.setShopId(bean.sellerId);
        event.setExtra("");
        event.setTimestamp(System.currentTimeMillis());
        event.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(adapter.context, event);
    }
}
