package com.fenvolin.haidai.widget;

import android.view.View;
import android.widget.TextView;

/**
 * Runnable that limits a TextView to two lines if it has more, and shows
 * a button that expands it again.
 */
class ExpandTextRunnable implements Runnable {
    final ShopHeaderView headerView;
    final TextView contentView;
    final TextView expandButton;

    ExpandTextRunnable(ShopHeaderView view, TextView text, TextView expander) {
        headerView = view;
        contentView = text;
        expandButton = expander;
    }

    @Override
    public void run() {
        // getLineCount() returns 0 until the text has been laid out. Run before layout, this does
        // nothing and the text stays uncapped.
        if (contentView.getLineCount() > 2) {
            contentView.setMaxLines(2);
            expandButton.setVisibility(View.VISIBLE);
            // The click listener reaches the text and button views through this runnable.
            expandButton.setOnClickListener(new CollapseTextClickListener(this));
        }
    }
}
