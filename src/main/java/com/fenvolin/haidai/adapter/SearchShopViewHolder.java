package com.fenvolin.haidai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * Views of one shop row, kept as the row's tag. collectButton is copied to the adapter's field
 * on click.
 */
class SearchShopViewHolder {
    final SearchShopAdapter adapter;
    public WdImageView logoImage;
    public TextView nameText;
    public WdImageView nationalFlag;
    public TextView locationText;
    public TextView collectButton;
    public TextView headerLabel;
    public TextView tagText;
    public ImageView tagIcon;

    SearchShopViewHolder(SearchShopAdapter adapter) {
        this.adapter = adapter;
    }
}
