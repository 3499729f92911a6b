/*
 * Checks how many lines a post's text takes. More than 5 lines shows the full-text button and
 * wires it to open the detail screen; 5 or fewer hides it.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class DynamicExpandRunnable implements Runnable {
    final DynamicAdapter adapter;
    final DynamicDetailViewHolder holder;
    final int position;
    final DynamicData dynamic;

    DynamicExpandRunnable(DynamicAdapter adapter, DynamicDetailViewHolder holder, int position, DynamicData dynamic) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.dynamic = dynamic;
    }

    @Override
    public void run() {
        // TextView.getLineCount returns 0 until the view has a layout, so this must run after
        // contentText is laid out. For example, 6 lines shows the button and 5 hides it.
        if (this.holder.contentText.getLineCount() > 5) {
            this.holder.fullTextButton.setVisibility(View.VISIBLE);
            this.holder.fullTextButton.setOnClickListener(new DynamicExpandClickListener(this));
            return;
        }
        this.holder.fullTextButton.setVisibility(View.GONE);
    }
}
