/*
 * Parses an order JSON response into the message source's order details, then schedules
 * OrderInfoUpdateRunnable through UiExecutor to display them.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.IMMessageSource;
import com.fenvolin.lib.im.report.util.UiExecutor;
import com.fenvolin.net.handler.JsonResponseHandler2;
import com.fenvolin.net.request.HttpRequest;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderInfoResponseHandler extends JsonResponseHandler2 {
    final ChatFragment fragment;

    final IMMessageSource source;

    OrderInfoResponseHandler(ChatFragment fragment, IMMessageSource source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void onSuccess(HttpRequest request, Header[] httpHeaders, JSONObject response) {
        try {
            // getJSONObject throws if result or buyerInfo is missing. Both lookups come before any
            // write, so a failure is logged and leaves source untouched.
            JSONObject resultObject = response.getJSONObject("result");
            JSONObject buyerInfoObject = resultObject.getJSONObject("buyerInfo");
            // Replaces any earlier order with a new one; optString gives an empty string for a
            // missing key instead of failing.
            source.mOrder = new IMMessageSource.Order();
            source.mOrder.mOrderRecipients = buyerInfoObject.optString("name");
            source.mOrder.mOrderTime = resultObject.optString("add_time");
            source.mOrder.mImageUrl = resultObject.optString("img");
            source.mOrder.mOrderStatus = resultObject.optString("status_desc");
            // The order ID also becomes the source's ID.
            source.mID = resultObject.optString("orderID");
            UiExecutor.execute(new OrderInfoUpdateRunnable(this));
        } catch(Exception ex) {
            logger.error("obtain product info error", ex);
        }
    }
}
