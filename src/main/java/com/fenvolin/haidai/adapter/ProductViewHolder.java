/*
 * Caches the views of one product row, images, price and shop text and action buttons, so click
 * listeners can reach them.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ProductViewHolder {
    public View footer, container, threeImageRow, actionBar, twoImageRow;
    public WdImageView coverImage, shopIcon, imageSecond, imageThird, imageFour, imageFive;
    public TextView titleText, priceText, originalPriceText, referencePriceText, shopText, buyNowText,
            deleteText, stockText, shareText, collectCountText, pinTopText;
}
