/*
 * Holds one ProductNormalSaleAdapter row's child views so that recycled rows are rebound without
 * new lookups. Fields stay null when the inflated layout lacks that view, and getView null-checks
 * the optional ones.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.utils.CountdownViewHolder;
import com.fenvolin.haidai.widget.CountDownTimeTextView;
import com.qualator.wdimage.imagelib.view.WdImageView;

// Class for ProductNormalSaleAdapter
class ProductNormalSaleViewHolder {
    // 父容器
    public View container;
    
    /**
     * getView resizes both to the computed image size and content width on each binding.
     */
    public View imageLayout;
    public View contentLayout;
    
    // 商品图片
    public WdImageView productImage;
    /**
     * Set visible only for sold-out products, and only in rows that have a countdown view.
     */
    public TextView soldOutLabel;
    // 商品名
    public TextView nameText;
    // 现价
    public TextView promotionPriceText;
    // 折扣
    public TextView discountText;
    // 原价
    public TextView originalPriceText;
    // 地址
    public TextView locationText;
    // 国旗
    public WdImageView nationalFlagImage;

    // 参考价
    public View referencePriceRow;
    // 优惠价
    public TextView discountPriceText;
    // 优惠标识
    public View discountBadge;
    // 倒计时控件
    public CountDownTimeTextView countDownTimeView;
    // 倒计时标签
    public TextView countDownLabel;
    // 倒计时控制器
    public CountdownViewHolder countDownBinder;

    // 收藏&售出
    public View statsLayout;
    public TextView soldNumText;
    public TextView collectedNumText;
}
