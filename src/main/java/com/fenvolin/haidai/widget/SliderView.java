/*
 * An image slide that crops to fill and handles its own clicks. The content given to setContent
 * decides where a click goes: link type 1 opens product detail, type 2 opens a shop category
 * search, and any other type opens the url in a web view. Each branch reports to ClickTracker, and
 * then a "multibanner" TrackEvent is built and handed to CacheManager. Before setContent is
 * called, clicks do nothing.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.fenvolin.haidai.activity.ShopCategorySearchActivity;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.webview.WebViewActivity;
import com.fenvolin.lib.analysis.TrackEvent;
import com.jalnelix.vap.globalbuy.model.shop.ShopTemplateData;
import com.qualator.wdimage.imagelib.view.WdImageView;

public class SliderView extends WdImageView implements View.OnClickListener {

    private Context context;
    private String reqId;
    private String statPage;
    private ShopTemplateData.Content content;

    public SliderView(Context context, String reqId, String statPage) {
        super(context);

        this.context = context;
        this.reqId = reqId;
        this.statPage = statPage;
        setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        setOnClickListener(this);
    }

    public void setContent(ShopTemplateData.Content content) {
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (content != null) {
            if (content.linktype == 1) {
                // 商品详情页
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // reqId and statPage come from the constructor and are the same for every click on
                // this slide.
                intent.putExtra("reqID", reqId);
                intent.putExtra("productID", content.id);
                context.startActivity(intent);
                ClickTracker.trackClickWithParams("banner", ParamsBuilder.create().put("item_id",content.id).getParams());
            } else if (content.linktype == 2) {
                // 店铺分类搜索
                Intent i = new Intent(context, ShopCategorySearchActivity.class);
                i.putExtra("reqID", reqId);
                i.putExtra("sellerID", content.shop_id);
                i.putExtra("type", content.cate_type);
                i.putExtra("cate_id", content.id);
                i.putExtra("title", content.title);
                context.startActivity(i);
                // The banner_type value is the title when it is non-null and non-empty, and the
                // content id otherwise.
                ClickTracker.trackClickWithParams("banner",ParamsBuilder.create().put("banner_type",content.title!=null && !content.title.equals("")?content.title:content.id).getParams());
            } else {
                // H5
                String urlString = content.url;
                // An empty url returns before either tracking call, so such a click records
                // nothing.
                if (TextUtils.isEmpty(urlString)) return;
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", urlString);
                // Of the three branches, only this one adds FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ClickTracker.trackClickWithParams("banner",ParamsBuilder.create().put("h5_url",content.url).getParams());
            }

            // 统计点击
            TrackEvent event = new TrackEvent();
            event.setPage(statPage);
            event.setEventName("multibanner");
            event.setEventType("CLICK");
            event.setArgs("");
            event.setLabel("");
            event.setTime(System.currentTimeMillis());
            event.setUserId(AuthorityUtils.getUserId());
            CacheManager.initWithConfig(context, event);
        }
    }
}
