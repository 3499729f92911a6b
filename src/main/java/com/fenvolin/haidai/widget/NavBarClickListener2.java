/*
 * Click handler for a text navigation bar button. It acts only on clicks from the view with id
 * shop_nav_btn. The content's link type decides whether it opens a product detail page, a shop
 * category search page or a web page. It logs a "banner" click with ClickTracker and passes a
 * TrackEvent with module "textnavi" to CacheManager. The branching matches the two-column banner
 * listener, except for the module name and the product branch, which logs before starting the
 * activity.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.fenvolin.haidai.activity.ShopCategorySearchActivity;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.webview.WebViewActivity;
import com.fenvolin.lib.analysis.TrackEvent;
import com.jalnelix.vap.globalbuy.model.shop.ShopTemplateData.Content;

class NavBarClickListener2 implements View.OnClickListener {

    final String reqId;
    final Content content;
    final TxtNavBarView view;
    final String source;

    NavBarClickListener2(TxtNavBarView view, Content content, String reqId, String source) {
        this.view = view;
        this.content = content;
        this.reqId = reqId;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id reach default and are ignored.
        switch (v.getId()) {
            case R.id.shop_nav_btn:
                // Link type 1 opens a product by id and 2 opens a shop category; any other value
                // falls back to the url.
                if (content.linktype == 1) {
                    Intent intent = new Intent(view.context, ProductDetailActivity.class);
                    intent.putExtra("reqID", reqId);
                    intent.putExtra("productID", content.id);
                    ClickTracker.trackClickWithParams("banner",
                            ParamsBuilder.create().put("item_id", content.id).getParams());
                    view.context.startActivity(intent);
                } else if (content.linktype == 2) {
                    Intent intent = new Intent(view.context, ShopCategorySearchActivity.class);
                    intent.putExtra("reqID", reqId);
                    intent.putExtra("sellerID", content.shop_id);
                    intent.putExtra("type", content.cate_type);
                    intent.putExtra("cate_id", content.id);
                    intent.putExtra("title", content.title);
                    view.context.startActivity(intent);
                    // The banner_type value is the title when it is non-null and non-empty, so an
                    // empty title records the content id instead.
                    ClickTracker.trackClickWithParams("banner",
                            ParamsBuilder.create().put("banner_type",
                                    content.title != null && !content.title.equals("") ? content.title
                                            : content.id)
                                    .getParams());
                } else if (!TextUtils.isEmpty(content.url)) {
                    Intent intent = new Intent(view.context, WebViewActivity.class);
                    intent.putExtra("url", content.url);
                    // FLAG_ACTIVITY_NEW_TASK lets the page start even when view.context is not an
                    // Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.context.startActivity(intent);
                    ClickTracker.trackClickWithParams("banner",
                            ParamsBuilder.create().put("h5_url", content.url).getParams());
                } else {
                    // This break leaves the switch before the TrackEvent is built, so an item with
                    // no usable link logs nothing.
                    break;
                }

                TrackEvent trackEvent = new TrackEvent();
                trackEvent.setSource(source);
                trackEvent.setModule("textnavi");
                trackEvent.setAction("CLICK");
                trackEvent.setExtra("");
                trackEvent.setLabel("");
                trackEvent.setTime(System.currentTimeMillis());
                trackEvent.setUserId(AuthorityUtils.getUserId());
                CacheManager.initWithConfig(view.context, trackEvent);
                break;
            default:
                break;
        }

    }
}
