/*
 * Forwards a click on a tile's selection area to the adapter's OnImageItemClickListener, passing
 * the marker view and the position fixed when getView bound it.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class ImageItemClickListener2 implements View.OnClickListener {

    final ImageChooserAdapter adapter;
    final ImageChooserViewHolder holder;
    final int position;

    ImageItemClickListener2(ImageChooserAdapter adapter, ImageChooserViewHolder holder, int position) {

        this.adapter = adapter;
        this.holder = holder;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still gets clicks; with
        // none set, the click does nothing.
        if (this.adapter.onItemClickListener != null) {
            this.adapter.onItemClickListener.onItemClick(holder.statusView, position);
        }
    }
}
