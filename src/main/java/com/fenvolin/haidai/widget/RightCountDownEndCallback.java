/*
 * Handles the end of the right product's count-down. It hides the timer and shows the finished
 * text, then re-centres the text within one item. The left margin is set to half of itemWidth
 * minus half of the text's measured width.
 */
package com.fenvolin.haidai.widget;

import android.view.View;
import android.widget.RelativeLayout;

import com.fenvolin.haidai.R;

class RightCountDownEndCallback implements CountDownListener {

    /**
     * Page whose right count-down views this callback updates.
     */
    private final ProductItemHolder holder;
    private final SaleProductPagerAdapter adapter;

    RightCountDownEndCallback(SaleProductPagerAdapter adapter, ProductItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinish() {
        holder.rightCountDown.setVisibility(View.GONE);
        holder.rightCountDownText.setText(adapter.context.getText(R.string.home_sale_promotion_count_down_finished_text));
        holder.rightCountDownText.measure(0, 0);
        // Example: itemWidth 495 and a text measured at 120 px give 247 - 60 = 187 px of left
        // margin.
        int left = (SaleProductPagerAdapter.itemWidth / 2) - (holder.rightCountDownText.getMeasuredWidth() / 2);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder
                .rightCountDownText.getLayoutParams();
        params.setMargins(left, 0, 0, 0);
        holder.rightCountDownText.setLayoutParams(params);
    }
}
