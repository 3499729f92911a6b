/*
 * Holds one row's header view, logo image and title text, together with the CategoryAdapter that
 * owns it.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class CardHolder {
    final CategoryAdapter owner;
    View headerView;
    WdImageView logoImage;
    TextView titleText;

    CardHolder(CategoryAdapter owner) {
        this.owner = owner;
    }
}
