/*
 * Shows a read-only list of goods with one row layout; setGoods replaces the whole list and
 * redraws it, and each bind copies picture, name and price from the entry at that position.
 */
package com.jalnelix.live.push.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnelix.live.push.R;
import com.jalnelix.live.push.bean.result.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter {

    private List<GoodsBean.GoodsData> goods = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GoodsViewHolder) holder, position);
    }

    public GoodsViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_push_layout_live_goods_list_item, parent, false);
        return new GoodsViewHolder(view);
    }

    public void bindViewHolder(GoodsViewHolder holder, int position) {

        GoodsBean.GoodsData data = goods.get(position);
        // A null entry leaves the recycled row showing whatever it held before.
        if (data != null) {
            holder.image.load(String.valueOf(data.itemPic));
            // String.valueOf shows a null name as the text "null".
            holder.desc.setText(String.valueOf(data.itemName));
            // The price is concatenated after the ¥ sign as it stands, with no formatting.
            holder.price.setText("¥" + data.itemPrice);
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public void setGoods(List<GoodsBean.GoodsData> goods) {
        // A null list is ignored; an empty one clears the rows.
        if (goods != null) {
            this.goods.clear();
            this.goods.addAll(goods);
            notifyDataSetChanged();
        }
    }

}
