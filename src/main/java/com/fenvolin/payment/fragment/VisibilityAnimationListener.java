/*
 * Animation listener for PasswordModifyFragment that makes the keyboard view visible only when the
 * animation ends. The start and repeat callbacks do nothing.
 */
package com.fenvolin.payment.fragment;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
    final PasswordModifyFragment fragment;

    VisibilityAnimationListener(PasswordModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.keyBoardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
