package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.ShopSetActivity;

/**
 * For a shop user: opens the shop settings with the current recommendation and video link; the
 * result comes back to MyAccountFragment as request 105.
 */
class ShopSetClickListener implements View.OnClickListener {
    final MyAccountFragment owner;

    ShopSetClickListener(MyAccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), ShopSetActivity.class);
        intent.putExtra("recommend", owner.recommendText);
        intent.putExtra("meipai_video", owner.meipaiLink);
        owner.startActivityForResult(intent, 105);
    }
}
