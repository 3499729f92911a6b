/*
 * Caches the views of one coupon row for reuse by getView.
 */
package com.fenvolin.haidai.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CouponViewHolder {
    TextView valueText, shopNameText, conditionText, startTimeText, endTimeText;
    RelativeLayout background;
}
