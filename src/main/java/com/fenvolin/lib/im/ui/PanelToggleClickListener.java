/*
 * Click handler that collapses the more, face and button panels at once and resets the emoticon
 * toggle to its unchecked view, the same end state DelayedPanelResetRunnable reaches after a
 * touch.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class PanelToggleClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    PanelToggleClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.moreContainer.setVisibility(View.GONE);
        fragment.faceContainer.setVisibility(View.GONE);
        fragment.buttonContainer.setVisibility(View.GONE);
        fragment.emoticonsNormalView.setVisibility(View.VISIBLE);
        fragment.emoticonsCheckedView.setVisibility(View.GONE);
    }
}
