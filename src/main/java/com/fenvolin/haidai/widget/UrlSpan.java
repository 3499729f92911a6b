/*
 * Clickable text span that looks up a UrlBean by key in the given map when it is created. When
 * clicked, it opens that url in WebViewActivity. Each click that does not throw records a
 * TrackEvent with module "comments" and action CLICK_LINK, whether or not a url was found. The
 * span is drawn in a fixed opaque colour without an underline.
 */
package com.fenvolin.haidai.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.model.UrlBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.webview.WebViewActivity;
import com.fenvolin.lib.analysis.TrackEvent;

import java.util.Map;

/**
 * Clickable span that opens the mapped url in the web view.
 */
public class UrlSpan extends ClickableSpan {
  
    private Context context;
    private UrlBean  urlBean;

    public UrlSpan(String base, Map<String, UrlBean> urlMap, Context context) {
        // A key missing from the map leaves urlBean null, so clicks then only log the event.
        urlBean = urlMap.get(base);
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setARGB(255, 0x33, 0x61, 0xd2);
    }

    @Override
    public void onClick(View widget) {
        try {
            if (urlBean != null) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", urlBean.url);
                // FLAG_ACTIVITY_NEW_TASK lets the page start even when the stored context is not
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            
            TrackEvent trackEvent = new TrackEvent();
            trackEvent.setModule("comments");
            trackEvent.setAction("CLICK_LINK");
            trackEvent.setExtra("");
            trackEvent.setLabel("");
            //点击时间
            trackEvent.setTime(System.currentTimeMillis());
            String userId = AuthorityUtils.getUserId();
            trackEvent.setUserId(userId);
            CacheManager.initWithConfig(context, trackEvent);
        } catch (ActivityNotFoundException e) {
            return;
        }
    }

}
