/*
 * Forwards a row click to the owning adapter's listener, passing the holder's itemView and the
 * position captured when this listener was built; the position is not re-read on click.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

class HolderClickListener implements View.OnClickListener {
    final CouponAdapter2 owner;
    final TextViewHolder holder;
    final int position;

    HolderClickListener(CouponAdapter2 owner, TextViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onItemClick(holder.itemView, position);
    }
}
