/*
 * Handles the end of the left product's count-down on a pager page. It hides the timer and shows
 * the finished text in its place. It then centres that text within one item by setting the text's
 * left margin to half of the shared itemWidth minus half of the text's measured width.
 */
package com.fenvolin.haidai.widget;

import android.view.View;
import android.widget.RelativeLayout;

import com.fenvolin.haidai.R;

class LeftCountDownEndCallback implements CountDownListener {

    /**
     * Page whose left count-down views this callback updates.
     */
    final ProductItemHolder holder;

    final SaleProductPagerAdapter adapter;

    LeftCountDownEndCallback(SaleProductPagerAdapter adapter, ProductItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinish() {
        holder.leftCountDown.setVisibility(View.GONE);
        holder.leftCountDownText.setText(adapter.context.getText(R.string.home_sale_promotion_count_down_finished_text));
        holder.leftCountDownText.measure(0, 0);
        // Integer division rounds down at each step. With itemWidth 495 and a 100 px text, the
        // margin is 247 - 50 = 197.
        int left = (SaleProductPagerAdapter.itemWidth / 2) - (holder.leftCountDownText.getMeasuredWidth() / 2);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.leftCountDownText.getLayoutParams();
        params.setMargins(left, 0, 0, 0);
        holder.leftCountDownText.setLayoutParams(params);
    }
}
