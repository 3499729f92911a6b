/*
 * Holds one selectable goods row's image, description, price and checkbox views, found once by id
 * when the row is created so GoodsChooseAdapter can rebind recycled rows without looking them up
 * again.
 */
package com.jalnelix.live.push.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnelix.live.push.R;
import com.qualator.wdimage.imagelib.view.WdImageView;

public final class ChooseGoodsViewHolder extends RecyclerView.ViewHolder {

    public WdImageView image;
    public TextView desc;
    public TextView price;
    public CheckBox checkBox;

    public ChooseGoodsViewHolder(View v) {
        super(v);
        checkBox = (CheckBox) v.findViewById(R.id.cbx_choose);
        image = (WdImageView) v.findViewById(R.id.img_goods);
        desc = (TextView) v.findViewById(R.id.tv_goods_desc);
        price = (TextView) v.findViewById(R.id.tv_goods_price);
    }
}
