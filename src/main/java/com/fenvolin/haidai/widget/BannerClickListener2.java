/*
 * Click handler for one item of a two-column banner. The content's link type decides the target:
 * type 1 opens a product detail page, type 2 opens a shop category search page, and any other type
 * opens a web page when the content has a url. Each of these opens the page with view.context and
 * records a "banner" click through ClickTracker. After opening the page it also builds a
 * TrackEvent with module "twoads" and action CLICK and passes it to CacheManager. If no branch
 * applies, nothing is opened and nothing is logged.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.fenvolin.haidai.activity.ShopCategorySearchActivity;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.webview.WebViewActivity;
import com.fenvolin.lib.analysis.TrackEvent;
import com.jalnelix.vap.globalbuy.model.shop.ShopTemplateData.Content;

class BannerClickListener2 implements View.OnClickListener {

    final Content content;
    final String reqId;
    /**
     * Supplies the context for every startActivity call and for the CacheManager event.
     */
    final TwoColumnView view;
    final String source;

    BannerClickListener2(TwoColumnView view, Content content, String reqId, String source) {
        this.view = view;
        this.content = content;
        this.reqId = reqId;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // Link type 1 is a product and 2 is a shop category. Any other value falls through to the
        // url check, so such an item with an empty url does nothing.
        if (content.linktype == 1) {
            Intent intent = new Intent(view.context, ProductDetailActivity.class);
            intent.putExtra("reqID", reqId);
            intent.putExtra("productID", content.id);
            view.context.startActivity(intent);
            ClickTracker.trackClickWithParams("banner", ParamsBuilder.create()
                    .put("item_id", content.id).getParams());
        } else if (content.linktype == 2) {
            Intent intent = new Intent(view.context, ShopCategorySearchActivity.class);
            intent.putExtra("reqID", reqId);
            intent.putExtra("sellerID", content.shop_id);
            intent.putExtra("type", content.cate_type);
            intent.putExtra("cate_id", content.id);
            intent.putExtra("title", content.title);
            view.context.startActivity(intent);
            // The banner_type value is the title when it is non-null and non-empty; otherwise it
            // is the content id.
            ClickTracker.trackClickWithParams("banner",
                    ParamsBuilder.create().put("banner_type",
                            content.title != null && !content.title.equals("") ? content.title : content.id)
                            .getParams());
        } else if (!TextUtils.isEmpty(content.url)) {
            Intent intent = new Intent(view.context, WebViewActivity.class);
            intent.putExtra("url", content.url);
            // FLAG_ACTIVITY_NEW_TASK lets the web page start even when view.context is not an
            // Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.context.startActivity(intent);
            ClickTracker.trackClickWithParams("banner",
                    ParamsBuilder.create().put("h5_url", content.url).getParams());
        } else {
            // Returning here skips the TrackEvent below, so only clicks that open a page are
            // logged.
            return;
        }

        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setSource(source);
        trackEvent.setModule("twoads");
        trackEvent.setAction("CLICK");
        trackEvent.setExtra("");
        trackEvent.setLabel("");
        trackEvent.setTime(System.currentTimeMillis());
        trackEvent.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(view.context, trackEvent);
    }

}
