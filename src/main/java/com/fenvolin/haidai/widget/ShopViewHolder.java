/*
 * Holds the views of one shop card; they are found once in instantiateItem and stored as the
 * card's tag. All fields are public and are filled directly.
 */
package com.fenvolin.haidai.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ShopViewHolder {
    public TextView recommendTag;   //推荐标签
    public WdImageView nationalFlag;
    public TextView location;
    public WdImageView shopLogo;
    public TextView shopName;
    public ImageView sellerBadge;
    public TextView recommendNote;
    public InnerNoScrollGridView itemGrid;
    public View rootView;

}
