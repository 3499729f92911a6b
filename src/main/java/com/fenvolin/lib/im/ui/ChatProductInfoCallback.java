/*
 * HTTP JSON handler for a product-info request. It builds a Product from result.item in the
 * response, attaches it to the shared message source, then hands display of that source to the IM
 * executor through ChatProductInfoRunnable.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.IMMessageSource;
import com.fenvolin.lib.im.report.ImExecutors;
import com.fenvolin.net.handler.JsonResponseHandler2;
import com.fenvolin.net.request.HttpRequest;

import org.apache.http.Header;
import org.json.JSONObject;

class ChatProductInfoCallback extends JsonResponseHandler2 {
    final ChatFragment fragment;
    final IMMessageSource source;

    ChatProductInfoCallback(ChatFragment fragment, IMMessageSource source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void onSuccess(HttpRequest request, Header[] headers, JSONObject response) {
        try {
            // If result or item is missing, getJSONObject throws before mProduct is replaced; the
            // catch below logs it, and the source is neither changed nor shown.
            JSONObject item = response.getJSONObject("result").getJSONObject("item");
            this.source.mProduct = new IMMessageSource.Product();
            // optString yields an empty string for a missing key, so the Product is always built
            // once item exists, even when some fields are blank.
            this.source.mProduct.mProductTitle = item.optString("name");
            this.source.mProduct.mProductPrice = item.optString("price");
            this.source.mProduct.mImageUrl = item.optString("imageUrlForIphone");
            this.source.mProduct.mJumpUrl = item.optString("h5url");
            // Display happens only after all four fields are set, so the source that gets shown is
            // complete.
            ImExecutors.executor.execute(new ChatProductInfoRunnable(this));
        } catch (Exception e) {
            logger.warn("obtain product info error", e);
        }
    }
}
