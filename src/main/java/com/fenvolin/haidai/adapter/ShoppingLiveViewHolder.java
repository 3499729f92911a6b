/*
 * Per-row view cache for the live list. getView fills these fields once when a row is inflated and
 * reads them back through the row's tag when the row is reused. countdownHelper wraps
 * countdownView and countdownLabel and is refilled with the bound item on every bind.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.haidai.utils.RedCountDownHolder;
import com.fenvolin.haidai.widget.LiveCountDownTimeTextViewRed;
import com.qualator.wdimage.imagelib.view.WdImageView;

class ShoppingLiveViewHolder {
    final ShoppingLiveAdapter outerAdapter;
    View topDivider;
    View bottomDivider;
    WdImageView coverImage;
    ImageView avatarImage;
    TextView titleText;
    TextView shopNameText;
    TextView readCountText;
    TextView locationText;
    TextView recommendTag;
    TextView shopLocationText;
    WdImageView nationalFlagImage;

    TextView countdownLabel;
    WdImageView logoImage;
    LiveCountDownTimeTextViewRed countdownView;
    RedCountDownHolder countdownHelper;

    ShoppingLiveViewHolder(ShoppingLiveAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

}
