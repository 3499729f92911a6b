/*
 * Caches the views of one ShopAdapter row, so a recycled row is rebound without looking them up
 * again. ShopCollectClickListener also keeps a holder so it can restyle the collect button and
 * count after a tap.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.haidai.widget.FlowLayout;
import com.fenvolin.haidai.widget.InnerNoScrollGridView;
import com.qualator.wdimage.imagelib.view.WdImageView;

class ShopViewHolder2 {
    public WdImageView logo;
    public TextView name;
    public ImageView sellerBadge;
    public TextView note;
    public TextView location;
    public WdImageView flag;
    public TextView collectedCount;
    public TextView soldCount;
    public TextView collectButton;
    public InnerNoScrollGridView productGrid;
    FlowLayout tagLayout;
    public View statusOverlay;

    final ShopAdapter adapter;

    ShopViewHolder2(ShopAdapter adapter) {
        this.adapter = adapter;
    }
}
