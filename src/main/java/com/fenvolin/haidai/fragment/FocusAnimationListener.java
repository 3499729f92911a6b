/*
 * Animation listener that keeps the given view visible while an animation plays. When the
 * animation ends it sets the view to GONE and sends a local broadcast with the extra
 * message_dynamic_follow set to 0.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.UiUtils;

class FocusAnimationListener implements Animation.AnimationListener{
	final DynamicFocusFragment fragment;
	final View view;

	FocusAnimationListener(DynamicFocusFragment fragment ,  View v){
	    this.fragment = fragment;
	    this.view = v;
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
        intent.putExtra("message_dynamic_follow", 0);
        // A broadcast receiver's filter must list every category on the intent, so matching
        // receivers have to declare CATEGORY_DEFAULT.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(AppUtils.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
