/*
 * Runs when a product row's countdown ends. It hides the countdown and limit views and replaces
 * the status text, the same way NormalProductAdapter.getView does for a sale whose end interval is
 * already negative. It holds the adapter for its Context, plus the row's holder and product
 * captured when the countdown was started.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.CountDownListener;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

class CountdownFinishListener implements CountDownListener {

    final ProductViewHolder3 holder;
    final ProductData product;
    final NormalProductAdapter adapter;

    CountdownFinishListener(NormalProductAdapter adapter, ProductViewHolder3 holder, ProductData product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onFinish() {
        holder.countdown.setVisibility(View.GONE);
        holder.limitText.setVisibility(View.GONE);
        if (product.showStyle == 0 || product.showStyle == 7) {
            holder.countdownText.setText("\u8be5\u7279\u5356\u5df2\u7ed3\u675f");

            // Center the status text
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.countdownText.getLayoutParams();
            // measure(0, 0) passes unspecified specs, so the label reports its natural width even
            // before layout.
            holder.limitLabel.measure(0, 0);
            // The left margin is half of the screen width left after two label widths; e.g. a
            // 1080-pixel screen and a 100-pixel label give (1080 - 200) / 2 = 440.
            layoutParams1.setMargins((UiUtils.getScreenWidth(adapter.context) - holder.limitLabel.getMeasuredWidth() * 2) / 2, 0 , 0, 0);
            holder.countdownText.setLayoutParams(layoutParams1);
        } else {
            holder.countdownText.setText(adapter.context.getText(R.string.sale_stop));
        }
    }
}
