/*
 * Caches the views of one seller card: logo, flag, name, location, recommendation note and the
 * container whose width the adapter sets.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ShopViewHolder {
    WdImageView shopLogo;
    WdImageView flagImage;
    TextView shopName;
    TextView locationText;
    TextView recommendNote;

    View container;

    final ShopListAdapter owner;

    ShopViewHolder(ShopListAdapter adapter) {
        this.owner = adapter;
    }
}
