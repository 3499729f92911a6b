/*
 * Keeps a view visible only while an animation runs: the view appears on start and is set to GONE
 * on end. After hiding it, a local broadcast goes out with action new_dunamic,
 * message_dynamic_public set to 0, and the DEFAULT category. Repeats are ignored.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.UiUtils;

class PublishAnimationListener implements Animation.AnimationListener {
    final DynamicSelectFragment fragment;
    final View view;

    PublishAnimationListener(DynamicSelectFragment parent, View v) {
        fragment = parent;
        view = v;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.setAction("com.fenvolin.haitao.new_dunamic");
        intent.putExtra("message_dynamic_public",0);
        intent.addCategory("android.intent.category.DEFAULT");
        UiUtils.getLocalBroadcastManager(AppUtils.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
