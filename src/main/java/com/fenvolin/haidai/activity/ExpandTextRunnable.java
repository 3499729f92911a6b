/*
 * Decides after layout whether a text block needs an expand control, and wires that control to
 * ExpandTextClickListener if so.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ExpandTextRunnable implements Runnable {
    final ProductDetailActivity activity;
    final TextView contentView;
    final TextView expandView;

    ExpandTextRunnable(ProductDetailActivity activity, TextView contentView, TextView expandView) {
        this.activity = activity;
        this.contentView = contentView;
        this.expandView = expandView;
    }

    @Override
    public void run() {
        // getLineCount returns 0 until the TextView has been laid out, so this must run after
        // layout. Text with 2 lines or fewer keeps the expand view as it is.
        if(this.contentView.getLineCount() > 2) {
            this.expandView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margins are raw pixels, not dp.
            params.setMargins(16, 10, 16, 10);
            this.contentView.setLayoutParams(params);
            this.expandView.setOnClickListener(new ExpandTextClickListener(this));
        }

    }
}
