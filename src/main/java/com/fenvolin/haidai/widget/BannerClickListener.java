/*
 * Routes a tap on a single shop banner by the link type of the template's first content entry.
 * Type 1 opens product detail, type 2 opens a category search for the seller, and any other type
 * opens the entry's URL in a web view. Each route records a click through ClickTracker, and a
 * TrackEvent carrying the shop id is then handed to CacheManager.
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
import com.jalnelix.vap.globalbuy.model.shop.ShopTemplateData;

/**
 * Listener that handles clicks on the promotional banner by routing to the
 * product detail, category search, or external URL depending on the link type.
 */
class BannerClickListener implements View.OnClickListener {
    final ShopHeaderView headerView;
    final ShopTemplateData.Template template;
    final String shopId;

    BannerClickListener(ShopHeaderView view, ShopTemplateData.Template tmpl, String id) {
        headerView = view;
        template = tmpl;
        shopId = id;
    }

    @Override
    public void onClick(View v) {
        // Precondition: content holds at least one entry, since element 0 is read on every tap
        // without a check.
        if (template.content.get(0).linktype == 1) {
            Intent intent = new Intent(headerView.context, ProductDetailActivity.class);
            intent.putExtra("reqID", template.reqID);
            intent.putExtra("productID", template.content.get(0).id);
            headerView.context.startActivity(intent);
            ClickTracker.trackClickWithParams("banner",
                    ParamsBuilder.create().put("item_id", template.content.get(0).id).getParams());
        } else if (template.content.get(0).linktype == 2) {
            Intent intent = new Intent(headerView.context, ShopCategorySearchActivity.class);
            intent.putExtra("reqID", template.reqID);
            intent.putExtra("sellerID", template.content.get(0).shop_id);
            intent.putExtra("type", template.content.get(0).cate_type);
            intent.putExtra("cate_id", template.content.get(0).id);
            intent.putExtra("title", template.content.get(0).title);
            headerView.context.startActivity(intent);
            // The banner_type label is the title when it is non-null and non-empty, and otherwise
            // the id, so an entry with an empty title and id 42 records 42.
            ClickTracker.trackClickWithParams("banner",
                    ParamsBuilder.create().put("banner_type",
                            template.content.get(0).title != null && !template.content.get(0).title.equals("")
                                    ? template.content.get(0).title
                                    : template.content.get(0).id).getParams());
        } else {
            // A null or empty URL returns here, so neither the click tracking nor the TrackEvent
            // below is recorded for that tap.
            if (TextUtils.isEmpty(template.content.get(0).url)) {
                return;
            }
            Intent intent = new Intent(headerView.context, WebViewActivity.class);
            intent.putExtra("url", template.content.get(0).url);
            // NEW_TASK lets startActivity succeed when the header's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            headerView.context.startActivity(intent);
            ClickTracker.trackClickWithParams("banner",
                    ParamsBuilder.create().put("h5_url", template.content.get(0).url).getParams());
        }

        // Track event
        TrackEvent event = new TrackEvent();
        // The object id is the shop id given at construction, not the banner entry's id.
        event.setObjectId(shopId);
        event.setPage("singlebanner");
        event.setAction("CLICK");
        event.setExtra("");
        event.setLabel("");
        event.setTime(System.currentTimeMillis());
        event.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(headerView.context, event);
    }
}
