package com.fenvolin.haidai.widget;

import android.view.View;

/**
 * Listener that expands the text when the expand button is clicked and hides the button.
 */
class CollapseTextClickListener implements View.OnClickListener {
    final ExpandTextRunnable expander;

    CollapseTextClickListener(ExpandTextRunnable runnable) {
        expander = runnable;
    }

    @Override
    public void onClick(View v) {
        // 99 lines works as an effectively unlimited cap. Hiding the button makes the expansion
        // one-way.
        expander.contentView.setMaxLines(99);
        expander.expandButton.setVisibility(View.GONE);
    }
}
