/*
 * Shows a countdown that refreshes itself once a second. While running is set, each run() call
 * subtracts the wall-clock time since the last tick from remainingMillis, splits the rest into
 * hour, minute and second fields, notifies tickListener and sets the text. It then re-posts itself
 * with a one-second delay. At zero or below it shows the ended text and sets running to false, and
 * the static expired flag is shared by every instance.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenvolin.haidai.R;

/**
 * 可自动更新的时间控件
 */
public class TimeTextView extends TextView implements Runnable {

	private static int secondMillis = 1000;
	private static int secondsPerMinute = 60;
	private static int minutesPerHour = 60;
	private static boolean expired = false;

	private int days;
	private int hours;
	private int minutes;
	private int seconds;
	/**
	 * Counts down by measured elapsed time rather than a fixed 1000 per tick, so late posts do not
	 * make the clock drift.
	 */
	private long remainingMillis;
	private long lastTickTime;
	private boolean running = false;

	FinishCallback tickListener;

	com.fenvolin.lib.log.Logger logger = com.fenvolin.lib.log.LoggerFactory.getLogger("TimeTextView");

	public TimeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}
	
	public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeTextView);
		a.recycle();
	}

	private int toDays(long millis) {
		return (int) (millis / secondMillis / 3600 / 24);
	}

	/**
	 * Gives total hours, not hours within a day, so 30 hours stays 30. The display caps it at 99.
	 */
	private int toHours(long millis) {
		return (int) (millis / secondMillis / secondsPerMinute / minutesPerHour);
	}

	private int toSeconds(long millis) {
		return (int) (millis / secondMillis);
	}

	private int toSecondsOfMinute(long millis) {

		return (int) ((millis / secondMillis) % secondsPerMinute);
	}

	private void updateRemaining() {
		remainingMillis -= System.currentTimeMillis() - lastTickTime;
		lastTickTime = System.currentTimeMillis();

		days = toDays(remainingMillis);
		hours = toHours(remainingMillis);
		// Example: 3,725,000 ms gives 3725 s, then 3725 / 60 = 62, and 62 % 60 = 2 minutes, with 5
		// seconds.
		minutes = toSeconds(remainingMillis) / secondsPerMinute % minutesPerHour;
		seconds = toSecondsOfMinute(remainingMillis);
	}

	@Override
	public void run() {
		logger.debug("TimeTextView, run:" + running + ", mTime:" + remainingMillis + ", " + days + "天" + hours + "时"
				+ minutes + "分" + seconds + "秒");
		if (running) {
			updateRemaining();
			if(tickListener != null){
				tickListener.onFinish();
			}
			String text;
			if (remainingMillis > 0) {
				// Fields are not zero-padded, so the example above shows as 1:2:5.
				text = "限时" + (hours>99 ? "99" : hours) + ":" + minutes + ":" + seconds;
			} else {
				text = "已结束";
				running = false;
				expired = true;
			}
			setText(text);
			// Also re-posted after ending, but that next run does nothing because running is now
			// false.
			postDelayed(this, 1000);
		}

	}
}
