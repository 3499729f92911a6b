/*
 * Holds one goods row's image, description and price views, looked up once by id when
 * GoodsListAdapter creates the row so rebinding reuses them.
 */
package com.jalnelix.live.push.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnelix.live.push.R;
import com.qualator.wdimage.imagelib.view.WdImageView;

public final class GoodsViewHolder extends RecyclerView.ViewHolder {

    public WdImageView image;
    public TextView desc;
    public TextView price;

    public GoodsViewHolder(View v) {

        super(v);
        image = (WdImageView) v.findViewById(R.id.img_goods);
        desc = (TextView) v.findViewById(R.id.tv_goods_desc);
        price = (TextView) v.findViewById(R.id.tv_goods_price);
    }
}
