/*
 * Holds the views of one pager page, which shows two products side by side, so every left field
 * has a right counterpart. The adapter fills it once for each inflated page and stores it as that
 * view's tag. The count-down end callbacks later read the timer and status text from it.
 */
package com.fenvolin.haidai.widget;

import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.utils.CountdownViewHolder;
import com.qualator.wdimage.imagelib.view.WdImageView;

class ProductItemHolder {
    public View leftContainer, leftBadge;
    public View leftImageFrame;
    public WdImageView leftImage, leftFlagImage;
    public TextView leftTitle;
    public TextView leftPromotionPrice; // the new price after sales.
    public TextView leftPrice; // the old price
    public TextView leftLocation;
    public View leftPriceDivider;
    public CountDownTimeTextView leftCountDown;
    public TextView leftCountDownText;
    public TextView leftSoldOutText;
    // 已抢
    public TextView leftCollectedText;
    public View leftCollectContainer;
    public TextView leftDiscount;
    public TextView leftPriceDiscount;
    public View leftDiscountBadge;
    /**
     * Pairs leftCountDown with leftCountDownText and is registered with the count-down manager for
     * the product bound on the left.
     */
    public CountdownViewHolder leftCountDownHelper;

    public View rightContainer, rightBadge;
    public View rightImageFrame;
    public WdImageView rightImage, rightFlagImage;
    public TextView rightTitle;
    public TextView rightPromotionPrice; // the new price after sales.
    public TextView rightPrice; // the old price
    public TextView rightLocation;
    public View rightPriceDivider;
    public CountDownTimeTextView rightCountDown;
    public TextView rightCountDownText;
    public TextView rightSoldOutText;
    // 已抢
    public TextView rightCollectedText;
    public View rightCollectContainer;
    public TextView rightDiscount;
    public TextView rightPriceDiscount;
    public View rightDiscountBadge;
    /**
     * Pairs the right timer and status text in the same way as on the left.
     */
    public CountdownViewHolder rightCountDownHelper;
}
