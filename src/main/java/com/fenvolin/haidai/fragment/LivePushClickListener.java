/*
 * Asks the PushStreamClient singleton to open its live list, using the account fragment's
 * activity.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;

import com.jalnelix.live.push.PushStreamClient;

class LivePushClickListener implements View.OnClickListener {
    final MyAccountFragment owner;

    LivePushClickListener(MyAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        PushStreamClient.getInstance().openLiveList(this.owner.getActivity());
    }
}
