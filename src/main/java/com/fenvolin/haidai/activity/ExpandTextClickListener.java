/*
 * Click handler that fully expands a collapsed text block and then removes its own expand control.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class ExpandTextClickListener implements View.OnClickListener {
    final ExpandTextRunnable runnable;

    ExpandTextClickListener(ExpandTextRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View view) {
        // 99 lines works as a practical "no limit" for the description.
        this.runnable.contentView.setMaxLines(99);
        this.runnable.expandView.setVisibility(View.GONE);
    }
}
