/*
 * Does the same work as the collected-products click handler but makes no ClickTracker call. It
 * builds a MYFAV event with category "item", a timestamp and the user id, and passes it to
 * CacheManager.initWithConfig. A logged-out user is then sent to the login screen with
 * "message_from" set to 302, and a logged-in user opens the collected-products screen.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.CollectProductActivity;
import com.fenvolin.haidai.activity.MainAccountLoginActivity;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.analysis.TrackEvent;

class CollectProductNoTrackClickListener implements View.OnClickListener {
    final MyAccountFragment owner;

    CollectProductNoTrackClickListener(MyAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setEventId("MYFAV");
        trackEvent.setCategory("item");
        trackEvent.setLabel("");
        trackEvent.setExtra("");
        trackEvent.setValue("");
        trackEvent.setTimestamp(System.currentTimeMillis());
        trackEvent.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(this.owner.context, trackEvent);
        // The login screen is started from the fragment's context, while the product screen below
        // is started through the fragment itself.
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
