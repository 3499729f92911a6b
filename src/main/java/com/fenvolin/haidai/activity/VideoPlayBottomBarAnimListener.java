/*
 * When the bottom bar's animation ends, runs the base end handling, then sets the bottom bar to
 * GONE so it no longer takes space or touches.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.view.animation.Animation;

class VideoPlayBottomBarAnimListener extends ViewAnimationEndListener {
    final VideoPlayActivity activity;

    VideoPlayBottomBarAnimListener(VideoPlayActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        activity.bottomBar.setVisibility(View.GONE);
    }
}
