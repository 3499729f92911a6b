/*
 * Holds the child views of one inflated product row. ProductHotAdapter.getView fills it once and
 * stores it as the row's tag, so recycled rows skip findViewById.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ProductViewHolder2 {
    public View groupHeader;
    public View flagContainer;
    public TextView flagText;
    public TextView groupTitle;
    public WdImageView productImage;
    public TextView itemNameText;
    public TextView itemCommentText;
    public TextView priceText;
    public TextView discountText;
    public TextView referencePriceText;
    public TextView shopLocationText;
    public WdImageView nationalFlagImage;   // 标示国家的国旗
    public View dividerView;
    public TextView extraText;
    public View extraView;

    /**
     * May be null; the adapter checks it before showing or hiding the sales counts.
     */
    public View salesContainer;                    // 销量总容器
    public TextView soldNumText;                   // 销量
    public TextView collectedNumText;              // 收藏量
}
