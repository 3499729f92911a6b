/*
 * Handles a tap on one goods row's checkbox: it reads the state the tap already produced, enforces
 * a limit of eight checked items, and writes the accepted state into the adapter's count and id
 * map before telling the adapter's listener.
 */
package com.jalnelix.live.push.adapter;

import android.view.View;
import android.widget.Toast;

class GoodsCheckClickListener implements View.OnClickListener {

    final GoodsChooseAdapter adapter;

    final ChooseGoodsViewHolder holder;

    final String itemId;

    GoodsCheckClickListener(GoodsChooseAdapter adapter, ChooseGoodsViewHolder holder, String itemId) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles itself before its click listener runs, so this is the state after the
        // tap.
        boolean isChecked = holder.checkBox.isChecked();

        // 最多只能选8件商品
        if (adapter.checkedCount >= 8) {
            if (!isChecked) {
                adapter.checkedCount--;
                holder.checkBox.setChecked(false);
                adapter.checkedIds.put(itemId, false);

                if (adapter.listener != null) {
                    adapter.listener.onCheckedCountChanged(adapter.checkedCount);
                }
            } else {
                // At the limit a new check is undone and the count stays put: with 8 checked,
                // ticking a ninth box leaves the count at 8 and shows the toast.
                holder.checkBox.setChecked(false);
                Toast.makeText(holder.itemView.getContext(), "最多只能选8件商品哦~", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (isChecked) {
                adapter.checkedCount++;
            } else {
                adapter.checkedCount--;
            }
            holder.checkBox.setChecked(isChecked);
            adapter.checkedIds.put(itemId, isChecked);

            if (adapter.listener != null) {
                adapter.listener.onCheckedCountChanged(adapter.checkedCount);
            }
        }
    }
}
