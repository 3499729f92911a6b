/*
 * Listens to the scroll header's hide animation and sets the list's header to GONE when the
 * animation ends; start and repeat events are ignored.
 */
package com.fenvolin.haidai.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides ExtendedListView's scroll header once its fade-out ends.
 */
class HeaderHideAnimationListener implements Animation.AnimationListener {

    final ExtendedListView listView;

    HeaderHideAnimationListener(ExtendedListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // headerView is read when the animation ends rather than captured earlier, so this check
        // covers a header that was cleared in the meantime.
        if (listView.headerView != null) {
            listView.headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
