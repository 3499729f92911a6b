/*
 * Caches the views of one grid row: the group header and its name text, plus parallel left and
 * right product cells with image, title, prices, sold count and badge. ProductGridAdapter3 fills
 * it once per inflated row and reads it back from the view tag on later binds.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ProductViewHolder7 {
    public View groupHeader;
    public TextView groupNameView;
    public TextView titleView;
    //left
    public View leftItem;
    public WdImageView leftImage;
    public TextView leftTitle;
    public TextView leftPrice;
    public TextView leftOriginalPrice;
    public TextView leftSoldCount;
    public TextView leftCollectedCount;
    public View leftSoldBadge;
    public TextView leftTag;

    //right
    public View rightItem;
    public WdImageView rightImage;

    public TextView rightTitle;
    public TextView rightPrice;
    public TextView rightOriginalPrice;
    public TextView rightSoldCount;
    public TextView rightCollectedCount;
    public View rightSoldBadge;
}
