/*
 * Flips MyLiveActivity.initialized on each tap and restyles statusText and the icon on actionText
 * to match. The true state is red and clickable and attaches SaveLiveToggleClickListener; the
 * false state is gray and not clickable.
 */
package com.fenvolin.haidai.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvolin.haidai.R;

class LiveToggleClickListener implements View.OnClickListener {
  final MyLiveActivity activity;

  LiveToggleClickListener(MyLiveActivity myLiveActivity) {
    activity = myLiveActivity;
  }

  @Override
  public void onClick(View v) {
    activity.initialized = !activity.initialized;
    Drawable drawable;

    if (activity.initialized) {
      activity.statusText.setClickable(true);
      activity.statusText.setTextColor(activity.context.getResources().getColor(R.color.haidai_red));
      activity.statusText.setBackgroundResource(R.drawable.red_bg);
      // Padding is set after the background because setting a background resource can replace the
      // padding with the drawable's own. The values are in pixels.
      activity.statusText.setPadding(15, 5, 15, 5);
      drawable = activity.getResources().getDrawable(R.drawable.btn_live_local_red);
      // setCompoundDrawables uses the bounds as given, so they are set to the drawable's minimum
      // size first.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      activity.actionText.setCompoundDrawables(drawable, null, null, null);
      activity.statusText.setOnClickListener(new SaveLiveToggleClickListener(this));
    } else {
      // The listener from the true branch stays attached; turning off clickability is what blocks
      // taps.
      activity.statusText.setClickable(false);
      activity.statusText.setTextColor(activity.context.getResources().getColor(R.color.haidai_gray1));
      activity.statusText.setBackgroundResource(R.drawable.gray_bg1);
      activity.statusText.setPadding(15, 5, 15, 5);
      drawable = activity.getResources().getDrawable(R.drawable.btn_live_local_gray1);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      activity.actionText.setCompoundDrawables(drawable, null, null, null);
    }
  }

}
