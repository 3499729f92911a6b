/*
 * Switches a product row's countdown area to its ended state once the countdown view reports it
 * has finished. ProductNormalSaleAdapter.getView attaches one to each running countdown, and
 * onFinish hides the timer, shows the past_sale text and re-centres the label.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.widget.CountDownListener;

// class for ProductNormalSaleAdapter
class CountDownEndCallback implements CountDownListener {
    
    private final ProductNormalSaleAdapter adapter;
    private final ProductNormalSaleViewHolder holder;
    
    CountDownEndCallback(ProductNormalSaleAdapter adapter, ProductNormalSaleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    
    @Override
    public void onFinish() {
        holder.countDownTimeView.setVisibility(View.GONE);
        holder.countDownLabel.setText(adapter.context.getText(R.string.past_sale));
        
        holder.countDownLabel.measure(0, 0);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.countDownLabel.getLayoutParams();
        // Sets the left margin that centres the label in adapter.itemWidth, using the
        // unconstrained width from measure(0, 0). For example, an itemWidth of 300 and a label
        // width of 80 give a margin of 150 - 40 = 110.
        lp.setMargins(adapter.itemWidth / 2 - holder.countDownLabel.getMeasuredWidth() / 2, 0, 0, 0);
        holder.countDownLabel.setLayoutParams(lp);
    }
    
}
