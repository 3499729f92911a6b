/*
 * Holds the views of one product row. NormalProductAdapter.getView finds them, keeps the holder as
 * the row's tag, and reads it back when convertView is reused. Fields whose id is not in the
 * inflated layout stay null, which is why getView checks several of them before use.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.utils.CountdownViewHolder;
import com.fenvolin.haidai.widget.CountDownTimeTextView;
import com.fenvolin.haidai.widget.FlowLayout;
import com.qualator.wdimage.imagelib.view.WdImageView;

class ProductViewHolder3 {
    public View groupHeader;
    public TextView groupName;
    public WdImageView image;
    public TextView shortName;
    public TextView title;
    public View footer;
    public TextView price;
    public TextView discount;
    public TextView referencePrice;
    public View extraRow;
    public TextView location;
    public WdImageView flag;
    public View referenceRow;
    public TextView limitLabel;
    public CountDownTimeTextView countdown;
    public TextView countdownText;
    /**
     * Built in getView around countdown and countdownText. Its fields are set again on each sale
     * bind before it is passed to CountdownManager.
     */
    public CountdownViewHolder countdownHelper;
    public TextView limitText;
    public TextView soldOutLabel;
    public TextView priceDiscount;
    public View discountBadge;
    public View salesRow;
    public TextView soldText;
    public TextView collectedText;
    public View labelRow;
    public FlowLayout labels;
    public TextView separator;
}
