/*
 * Countdown listener that the adapter attaches to rows whose begin interval is positive, so a row
 * can move on to its live and ended looks. Its handlers match the end callback. onCountDownStarted
 * shows the remaining-time label and read count in the tag colour, restarts the countdown with
 * endTimeInterval and sets flag 1. onCountDownFinished sets flag 3 and shows the ended state in
 * black.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.ShoppingLiveBean;
import com.fenvolin.haidai.widget.CountDownEventListener;

class LiveStartCallback implements CountDownEventListener {

    final ShoppingLiveAdapter outerAdapter;
    final ShoppingLiveViewHolder holder;
    final ShoppingLiveBean bean;


    LiveStartCallback(ShoppingLiveAdapter outerAdapter, ShoppingLiveViewHolder holder, ShoppingLiveBean bean) {
        this.outerAdapter = outerAdapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onCountDownStarted() {


        holder.countdownLabel.setText("仅剩");
        holder.countdownLabel.setTextColor(outerAdapter.context.getResources().getColor(R.color.live_tag_bg));
        holder.readCountText.setText(bean.readCount + "人看过");
        holder.readCountText.setTextColor(outerAdapter.context.getResources()
                .getColor(R.color.live_tag_bg));

        // Restarting with endTimeInterval, not the begin interval, makes the same view count
        // toward the end time; a zero value skips the restart.
        if (bean.endTimeInterval != 0) {
            holder.countdownView.start(bean.endTimeInterval);
        }
        bean.flag = 1;
        holder.countdownView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onCountDownFinished() {
        bean.flag = 3;
        holder.countdownView.setVisibility(View.GONE);
        holder.countdownLabel.setText("直播已结束");
        holder.countdownLabel.setTextColor(outerAdapter.context.getResources().getColor(R.color.full_black));
        holder.readCountText.setText(outerAdapter.context.getResources().getString(R.string.live_read_read_count));
        holder.readCountText.setTextColor(outerAdapter.context.getResources().getColor(R.color.full_black));

    }
}
