/*
 * On tap, opens a ShopImageDialog built from the shop detail, then logs an INTRO action on the
 * shop page through a TrackEvent passed to CacheManager.
 */
package com.fenvolin.haidai.widget;

import android.view.View;

import com.fenvolin.haidai.dialog.ShopImageDialog;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.analysis.TrackEvent;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

/**
 * Listener that shows the shop intro dialog on click and tracks the event.
 */
class ShopIntroDialogClickListener implements View.OnClickListener {
    final ShopHeaderView headerView;
    final ShopDetailData shopDetail;

    ShopIntroDialogClickListener(ShopHeaderView view, ShopDetailData data) {
        headerView = view;
        shopDetail = data;
    }

    @Override
    public void onClick(View v) {
        new ShopImageDialog(headerView.context, shopDetail).show();
        TrackEvent event = new TrackEvent();
        event.setAction("INTRO");
        event.setPage("shop");
        // The seller id is the event's object, and shopDetail is read without a null check, so it
        // must be present.
        event.setObjectId(shopDetail.sellerId);
        event.setExtra("");
        event.setLabel("");
        event.setTime(System.currentTimeMillis());
        // The user id comes from AuthorityUtils at tap time, not at construction.
        event.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(headerView.context, event);
    }
}
