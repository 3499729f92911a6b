/*
 * Opens the product's report page in WebViewActivity. The url is read from productData when the
 * click happens, so it follows the latest loaded detail.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.webview.WebViewActivity;

class ReportClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ReportClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.activityContext, WebViewActivity.class);
        i.putExtra("url", activity.productData.itemDetail.reportUrl);
        // Adds the new-task flag to the launch.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}
