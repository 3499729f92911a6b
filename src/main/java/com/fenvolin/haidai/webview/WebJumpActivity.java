/*
 * Receives an external link, passes its data string to AppUtils.jumpFromUrl and closes itself. It
 * then records an outerLink open event with the current time and user id.
 */
package com.fenvolin.haidai.webview;

import android.app.Activity;
import android.os.Bundle;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

/**
 * 从外部页面的链接打开时，该Activity承载链接跳转逻辑
 *
 */
public class WebJumpActivity extends Activity {
    private static final Logger2 logger = LoggerFactory2.getLogger("WebJumpActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDataString returns null when the launching intent carries no data URI.
        String data = getIntent().getDataString();
        AppUtils.jumpFromUrl(this, data);
        // finish only schedules the close, so the rest of onCreate still runs and the log and
        // tracking below still happen.
        finish();
        logger.info("receiver web jump，data：["+data+"]");

        TrackEvent trackEvent = new TrackEvent();
        // Page, URL and product ids are left empty for this event.
        trackEvent.setPageId("");
        trackEvent.setEventId("outerLink");
        trackEvent.setAction("open");
        trackEvent.setUrl("");
        trackEvent.setProductId("");
        trackEvent.setTime(System.currentTimeMillis());
        trackEvent.setUserId(AuthorityUtils.getUserId());

        CacheManager.initWithConfig(getApplicationContext(),trackEvent);
    }
}
