/*
 * Opens the shop's report URL in a WebViewActivity when tapped. With no shop detail or an empty
 * report URL, the tap does nothing.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.webview.WebViewActivity;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

/**
 * Listener that opens the shop's report URL in a web view when clicked.
 */
class ReportUrlClickListener implements View.OnClickListener {
    final ShopFooterView footerView;
    final ShopDetailData shopDetail;

    ReportUrlClickListener(ShopFooterView view, ShopDetailData data) {
        footerView = view;
        shopDetail = data;
    }

    @Override
    public void onClick(View v) {
        // The null check comes first, so reportUrl is read only from shop detail that is present.
        if (shopDetail != null && !TextUtils.isEmpty(shopDetail.reportUrl)) {
            Intent intent = new Intent(footerView.context, WebViewActivity.class);
            intent.putExtra("url", shopDetail.reportUrl);
            // NEW_TASK lets the start succeed when the footer's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            footerView.context.startActivity(intent);
        }
    }
}
