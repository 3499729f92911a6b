/*
 * Caches the views of one two-cell row so that ProductTwoColsAdapter.getView can fetch them with
 * getTag instead of calling findViewById on every bind. Fields without a suffix belong to the left
 * product cell, and fields ending in 2 belong to the right one. All view fields are public and
 * filled by the adapter after construction.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ProductViewHolder5 {
    public TextView titleText;
    public TextView collectedText;
    public TextView collectedText2;
    public TextView soldText;
    public TextView nameText;
    public TextView priceText;
    public TextView locationText;
    public WdImageView coverImage;
    public CheckBox checkBox;
    public WdImageView shopIcon;
    /**
     * Each cell's root layout, which holds its selected state and its click listener, plus its
     * price overlay, footer and location container.
     */
    public View itemLayout,priceLayout,footerLayout,locationLayout;

    public TextView titleText2;
    public TextView nameText2;
    public TextView soldText2;
    public TextView priceText2;
    public TextView locationText2;
    public WdImageView coverImage2;
    public CheckBox checkBox2;
    public WdImageView shopIcon2;
    public View itemLayout2
            ,priceLayout2
            ,footerLayout2
            ,locationLayout2;

    final ProductTwoColsAdapter adapter;

    ProductViewHolder5(ProductTwoColsAdapter adapter) {
        this.adapter = adapter;
    }
}
