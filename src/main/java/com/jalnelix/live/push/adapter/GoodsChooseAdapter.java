/*
 * Lists goods with a checkbox per row and tracks which item ids are checked. The map checkedIds
 * and the counter checkedCount are shared with GoodsCheckClickListener, which updates both on
 * every tap; binding reads the map so recycled rows show the right state, and getCheckedIds
 * reports the ids left true.
 */
package com.jalnelix.live.push.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnelix.live.push.R;
import com.jalnelix.live.push.bean.result.GoodsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsChooseAdapter extends RecyclerView.Adapter {

    private List<GoodsBean.GoodsData> goods = new ArrayList<>();
    /**
     * Keyed by item id; an unchecked item is stored as false rather than removed, and entries
     * survive setGoods.
     */
    HashMap<String, Boolean> checkedIds = new HashMap<>();
    int checkedCount = 0;
    CheckedCountListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ChooseGoodsViewHolder) holder, position);
    }

    public ChooseGoodsViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_push_layout_choose_goods_item, parent, false);
        return new ChooseGoodsViewHolder(view);
    }

    public void bindViewHolder(ChooseGoodsViewHolder holder, int position) {

        GoodsBean.GoodsData data = goods.get(position);

        if (data != null) {
            holder.image.load(String.valueOf(data.itemPic));
            holder.desc.setText(String.valueOf(data.itemName));
            holder.price.setText("¥" + data.itemPrice);

            String id = data.itemId;
            // An id with no entry shows unchecked.
            holder.checkBox.setChecked(checkedIds.get(id) == null ? false : checkedIds.get(id));
            // A new listener is attached on each bind because a recycled holder may now show a
            // different item id.
            holder.checkBox.setOnClickListener(new GoodsCheckClickListener(this, holder, id));
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public void setListener(CheckedCountListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the given ids checked and sets the count to the list length; existing entries are kept
     * and no refresh is requested, so rows already on screen keep their boxes until rebound. Null
     * or empty input changes nothing.
     */
    public void setCheckedIds(List<String> ids) {
        if (ids != null && !ids.isEmpty()) {
            checkedCount = ids.size();
            for (int i = 0; i < checkedCount; i++) {
                String id = ids.get(i);
                checkedIds.put(String.valueOf(id), true);
            }
        }
    }

    public void setGoods(List<GoodsBean.GoodsData> goods) {
        // A null list is ignored; an empty list clears the rows.
        if (goods != null) {
            this.goods.clear();
            this.goods.addAll(goods);
            notifyDataSetChanged();
        }
    }

    public void appendGoods(List<GoodsBean.GoodsData> goods) {
        // Null or empty input returns without calling notifyDataSetChanged().
        if (goods != null && !goods.isEmpty()) {
            this.goods.addAll(goods);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns only ids whose flag is true, in HashMap iteration order, which is not the order they
     * were checked.
     */
    public ArrayList<String> getCheckedIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : checkedIds.entrySet()) {
            if (entry.getValue()) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

}
