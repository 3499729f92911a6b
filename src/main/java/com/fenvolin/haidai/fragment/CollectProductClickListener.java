/*
 * Handles a click on the account screen. It records a "collect_product" click, builds a MYFAV
 * tracking event with category "item" and the current user id, and hands that event to
 * CacheManager.initWithConfig with the fragment's context. It then routes by login state. A
 * logged-out user goes to the login screen with a "message_from" extra of 302, and a logged-in
 * user opens the collected-products screen.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.CollectProductActivity;
import com.fenvolin.haidai.activity.MainAccountLoginActivity;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.lib.analysis.TrackEvent;

class CollectProductClickListener implements View.OnClickListener {
    final MyAccountFragment owner;

    CollectProductClickListener(MyAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick("collect_product");
        // The event is built and handed off before the login check, so it goes out whether or not
        // the user is logged in.
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setEventId("MYFAV");
        trackEvent.setCategory("item");
        trackEvent.setLabel("");
        trackEvent.setExtra("");
        trackEvent.setValue("");
        trackEvent.setTimestamp(System.currentTimeMillis());
        trackEvent.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(this.owner.context, trackEvent);
        if (!AuthorityUtils.isLoggedIn()) {
            Intent intent = new Intent(this.owner.context, MainAccountLoginActivity.class);
            intent.putExtra("message_from", 302);
            this.owner.context.startActivity(intent);
            return;
        }
        Intent intent = new Intent(this.owner.context, CollectProductActivity.class);
        this.owner.startActivity(intent);
    }
}
