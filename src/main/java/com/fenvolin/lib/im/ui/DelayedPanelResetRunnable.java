/*
 * Collapses the input extras after ViewTouchListener's 300 ms delay: the more, face and button
 * containers are hidden, and the emoticon toggle is shown in its unchecked state.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class DelayedPanelResetRunnable implements Runnable {
    final ViewTouchListener parent;

    DelayedPanelResetRunnable(ViewTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.moreContainer.setVisibility(View.GONE);
        parent.fragment.emoticonsNormalView.setVisibility(View.VISIBLE);
        parent.fragment.emoticonsCheckedView.setVisibility(View.GONE);
        parent.fragment.faceContainer.setVisibility(View.GONE);
        parent.fragment.buttonContainer.setVisibility(View.GONE);
    }
}
