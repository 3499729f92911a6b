/*
 * Handles the JSON reply to the product lookup started by ProductLinkItem. It builds a new
 * ProductBean from result.item, keeping the id and link from the bean that triggered the request.
 * It posts a ProductInfoRunnable to UiExecutor to redraw the row, then asks the owner to store the
 * fetched fields as message attributes. A missing result or item object throws JSONException,
 * which is logged, and in that case nothing is posted or stored.
 */
package com.fenvolin.lib.im.ui.item;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.report.ProductBean;
import com.fenvolin.lib.im.report.util.UiExecutor;
import com.fenvolin.net.handler.JsonResponseHandler2;
import com.fenvolin.net.request.HttpRequest;

import org.apache.http.Header;
import org.json.JSONObject;

class ProductInfoCallback extends JsonResponseHandler2 {
    final ProductLinkItem owner;
    final ProductBean productInfo;
    final AppMessageViewHolder viewHolder;
    final IMMessage message;
    ProductInfoCallback(ProductLinkItem owner, final ProductBean productInfo, final AppMessageViewHolder viewHolder, final IMMessage message) {
        super();
        this.owner = owner;
        this.productInfo = productInfo;
        this.viewHolder = viewHolder;
        this.message = message;
    }

    @Override
    public void onSuccess(HttpRequest request, Header[] headers, JSONObject data) {
        try {
            JSONObject result = data.getJSONObject("result");
            JSONObject itemObj = result.getJSONObject("item");
            final ProductBean bean = new ProductBean();
            bean.productId = productInfo.productId;
            bean.productName = itemObj.optString("name");
            // optString returns an empty string for an absent key. Missing fields therefore end up
            // hidden by setTextIfNotEmpty, or, for the picture, replaced by the default drawable.
            bean.productUrl = itemObj.optString("imageUrlForIphone");
            bean.productPrice = itemObj.optString("price");
            bean.shopName = itemObj.optString("shop_name");
            bean.productLink = productInfo.productLink;
            UiExecutor.execute(new ProductInfoRunnable(this, bean));
            // Chat type 0 uses the participant uid and type 1 uses the recipient contact's id. Any
            // other type leaves 0, which reportProductAttributes skips because it acts only on
            // values above zero.
            long participantUid = 0;
            if(message.mChatType == 0){
                participantUid = message.getParticipantUid();
            }else if(message.mChatType == 1){
                participantUid = message.mToContact.mId;
            }
            owner.reportProductAttributes(participantUid, message, bean);
        } catch (Exception e) {
            logger.error("obtain product info error", e);
        }
    }
}
