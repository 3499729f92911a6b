/*
 * Caches every child view of one two-product row, with mirrored left and right fields, so
 * ProductGridAdapter4 can rebind recycled rows without new lookups.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ProductViewHolder8 {
    /**
     * The adapter that created this holder; the holder itself never reads it.
     */
    final ProductGridAdapter4 adapter;

    ProductViewHolder8(ProductGridAdapter4 adapter){
        this.adapter = adapter;
    }

    //左侧商品视图
    public TextView leftExtraName;
    /**
     * Root of the left product cell; the adapter sets its click listener and visibility on each
     * bind.
     */
    public View leftItem;
    public WdImageView leftImage;
    public TextView leftName;
    public TextView leftPrice;
    public TextView leftOldPrice;
    /**
     * Overlay shown over the left item when the product's status is positive, resized to the
     * item's measured height.
     */
    public View leftShade;
    //左侧商铺信息
    public View leftLocationView;
    public TextView leftLocation;
    //左侧已售
    public TextView leftSoldCount;
    //左侧已收藏
    public TextView leftCollectedCount;
    public View leftSoldLine;
    public WdImageView leftFlag;

    //右侧商品视图
    public TextView rightExtraName;
    public View rightItem;
    public WdImageView rightImage;
    public TextView rightName;
    public TextView rightPrice;
    public TextView rightOldPrice;
    public View rightShade;
    //右侧商铺信息
    public View rightLocationView;
    public TextView rightLocation;
    //右侧已售
    public TextView rightSoldCount;
    //右侧已收藏
    public TextView rightCollectedCount;
    public View rightSoldLine;
    public WdImageView rightFlag;
}
