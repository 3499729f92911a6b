/*
 * Opens a destination chosen by the banner content's linktype and records click analytics. Type 1
 * opens a product detail page, type 2 opens a shop category search, and any other type opens a web
 * page for the content URL. Each navigation logs a ClickTracker banner click. A navigation
 * TrackEvent is then passed to CacheManager with the source given at construction.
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
import com.jalnelix.vap.globalbuy.model.shop.ShopTemplateData;

/**
 * Handles taps on the four category banner slots. Other view ids do nothing.
 */
class NavBarClickListener implements View.OnClickListener{
    final NavBarView navBar;
    final ShopTemplateData.Content content;
    final String reqId;
    final String trackSource;

    /**
     * The content, request id and track source are fixed per listener, so any of the four slot ids
     * it receives opens the same target.
     */
    NavBarClickListener(NavBarView navBarView, ShopTemplateData.Content content, String reqId, String trackSource){
        this.navBar=navBarView;
        this.content=content;
        this.reqId=reqId;
        this.trackSource=trackSource;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_first:
            case R.id.ll_second:
            case R.id.ll_third:
            case R.id.ll_fourth:
                // For a product link, content.id is sent as productID and is also tracked as
                // item_id.
                if (content.linktype == 1) {
                    Intent intent = new Intent(navBar.context, ProductDetailActivity.class);
                    intent.putExtra("reqID", reqId);
                    intent.putExtra("productID", content.id);
                    navBar.context.startActivity(intent);
                    ClickTracker.trackClickWithParams("banner", ParamsBuilder.create().put("item_id", content.id).getParams());
                } else if (content.linktype == 2) {
                    Intent intent = new Intent(navBar.context, ShopCategorySearchActivity.class);
                    intent.putExtra("reqID", reqId);
                    intent.putExtra("sellerID", content.shop_id);
                    intent.putExtra("type", content.cate_type);
                    intent.putExtra("cate_id", content.id);
                    intent.putExtra("title", content.title);
                    navBar.context.startActivity(intent);
                    // The tracked banner_type is the title when it is non-null and non-empty, else
                    // the id; for example, a null title with id 42 tracks 42.
                    ClickTracker.trackClickWithParams("banner", ParamsBuilder.create().put("banner_type", (content.title != null && !content.title.equals("")) ? content.title : content.id).getParams());
                }else{
                    // An empty URL leaves the switch at once, so no activity opens and neither the
                    // ClickTracker call nor the navigation TrackEvent runs.
                    if(TextUtils.isEmpty(content.url)) {
                        break;
                    }
                    Intent intent = new Intent(navBar.context, WebViewActivity.class);
                    intent.putExtra("url", content.url);
                    // Only the web branch adds FLAG_ACTIVITY_NEW_TASK; the other two branches
                    // start their activities without extra flags.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    navBar.context.startActivity(intent);
                    ClickTracker.trackClickWithParams("banner",ParamsBuilder.create().put("h5_url",content.url).getParams());
                }
                // Reached after either of the first two branches or after a non-empty URL. Label
                // and value are blank, and the user id is read from AuthorityUtils at click time.
                TrackEvent event = new TrackEvent();
                event.setSource(trackSource);
                event.setModule("navigation");
                event.setAction("CLICK");
                event.setLabel("");
                event.setValue("");
                event.setTime(System.currentTimeMillis());
                event.setUserId(AuthorityUtils.getUserId());
                CacheManager.initWithConfig(navBar.context, event);
                break;
        }
    }
}
