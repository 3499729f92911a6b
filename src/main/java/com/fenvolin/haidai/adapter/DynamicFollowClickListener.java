/*
 * Toggles following of a post's shop. It stores the tapped button, the post and the row position
 * on the adapter, then calls onUnfollow or onFollow according to the post's isCollected flag.
 * Finally it logs a "join_focus" click with the shop id.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class DynamicFollowClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;
    final DynamicDetailViewHolder holder;
    final DynamicData dynamic;
    final int position;

    DynamicFollowClickListener(DynamicAdapter adapter, DynamicDetailViewHolder holder, DynamicData dynamic, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.dynamic = dynamic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's fields keep the tapped row's view and data for later use, and each click
        // overwrites them.
        this.adapter.collectButton = this.holder.followButton;
        this.adapter.currentData = this.dynamic;
        this.adapter.hasMore = false;
        this.adapter.clickedPosition = this.position;
        // The listener is used without a null check on either branch.
        if (this.dynamic.isCollected) {
            this.adapter.listener.onUnfollow(this.dynamic);
            // Only the unfollow path updates the adapter's collected state here; the follow path
            // leaves it unchanged.
            this.adapter.setCollected(false);
        } else {
            this.adapter.listener.onFollow(this.dynamic);
        }
        ClickTracker.trackClickWithParams("join_focus", ParamsBuilder.create().put("shop_id", this.dynamic.sellerId).getParams());
    }
}
