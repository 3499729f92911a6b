package com.fenvolin.haidai.activity;

import android.view.animation.Animation;

/**
 * Base of the video screen's bar animation listeners: they act only when the animation ends, so
 * the start and repeat callbacks do nothing.
 */
class ViewAnimationEndListener implements Animation.AnimationListener {
    final VideoPlayActivity owner;

    ViewAnimationEndListener(VideoPlayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
