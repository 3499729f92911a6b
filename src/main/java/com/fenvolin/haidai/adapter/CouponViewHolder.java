package com.fenvolin.haidai.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;

/**
 * Child views of one coupon row, stored as the row view's tag by CouponAdapter.
 */
class CouponViewHolder {
    TextView valueText, shopNameText, conditionText, startTimeText, endTimeText;
    RelativeLayout background;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
