/*
 * Marks one link text inside a comment line: drawn in a fixed blue without underline, and on click
 * it opens the link in WebViewActivity and records a comments/CLICK_LINK tracking event. Its
 * UrlBean is looked up once, in the constructor, from the display-text map built by
 * CommentAdapter2.
 */
package com.fenvolin.haidai.adapter;

import android.content.ActivityNotFoundException;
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

public class UrlClickableSpan extends ClickableSpan {

    final CommentAdapter2 owner;
    private UrlBean urlBean;

    public UrlClickableSpan(CommentAdapter2 owner, String showUrl, Map<String, UrlBean> urls) {
        super();
        this.owner = owner;
        // A display text missing from the map leaves urlBean null; a click then opens nothing but
        // still records the event.
        this.urlBean = urls.get(showUrl);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super runs first to keep the base link styling, then underline and color are overridden.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setARGB(255, 51, 97, 210);  //#3361d2
    }

    @Override
    public void onClick(View widget) {
        // If the start throws ActivityNotFoundException it is caught here, and the tracking steps
        // after it are skipped.
        try{
            if(urlBean != null){
                Intent intent = new Intent(owner.context, WebViewActivity.class);
                intent.putExtra("url", urlBean.url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.context.startActivity(intent);
            }
            TrackEvent event = new TrackEvent();
            event.setCategory("comments");
            event.setAction("CLICK_LINK");
            event.setLabel("");
            event.setValue("");
            event.setTime(System.currentTimeMillis());
            event.setUserId(AuthorityUtils.getUserId());
            CacheManager.initWithConfig(owner.context, event);
        } catch (ActivityNotFoundException exception) {
        }
    }
}
