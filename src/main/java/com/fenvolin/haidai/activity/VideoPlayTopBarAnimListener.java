/*
 * When the top bar's animation ends, runs the base end handling, then sets the top bar to GONE so
 * it no longer takes space or touches.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.view.animation.Animation;

class VideoPlayTopBarAnimListener extends ViewAnimationEndListener {
    final VideoPlayActivity activity;

    VideoPlayTopBarAnimListener(VideoPlayActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        activity.topBar.setVisibility(View.GONE);
    }
}
