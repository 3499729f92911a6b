/*
 * Toggles a shop's collected state when its collect button is tapped. It notifies the adapter's
 * ShopListener if one is set, restyles the button, changes collectedNum by one, flips isCollected,
 * and then refreshes the collected-count text. The change is made on the shared ShopDetailData, so
 * later binds by ShopAdapter show the same state. It works on the holder it was created with,
 * which is the holder of the row it was bound to.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

import com.fenvolin.haidai.R;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

class ShopCollectClickListener implements android.view.View.OnClickListener {
    final ShopAdapter adapter;
    final ShopDetailData shop;
    final ShopViewHolder2 holder;

    ShopCollectClickListener(ShopAdapter adapter, ShopDetailData shop, ShopViewHolder2 holder) {
        this.adapter = adapter;
        this.shop = shop;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is called before the local state changes, so it sees the shop as it was
        // before the tap.
        if (shop.isCollected) {
            // 取消收藏
            if (adapter.listener != null) {
                adapter.listener.onUncollect(shop);
            }
            holder.collectButton.setText("\u6536\u85cf");
            holder.collectButton.setTextColor(adapter.context.getResources().getColor(2131624000));
            holder.collectButton.setBackgroundResource(R.drawable.ht_shop_collect_bg);
            shop.collectedNum--;
            shop.isCollected = false;
        } else {
            // 收藏
            if (adapter.listener != null) {
                adapter.listener.onCollect(shop);
            }
            holder.collectButton.setText("\u5df2\u6536\u85cf");
            holder.collectButton.setTextColor(adapter.context.getResources().getColor(2131624005));
            holder.collectButton.setBackgroundResource(R.drawable.ht_shop_collected_bg);
            shop.collectedNum++;
            shop.isCollected = true;
        }
        // Uses the same format string and the same rule of hiding counts of zero or less as the
        // bind in ShopAdapter.
        holder.collectedCount.setText(String.format(adapter.context.getString(R.string.ht_shop_collected_count), shop.collectedNum + ""));
        holder.collectedCount.setVisibility(shop.collectedNum > 0 ? View.VISIBLE : View.GONE);
    }
}
