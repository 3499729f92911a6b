package com.fenvolin.haidai.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as HH:MM:SS. setCountDownTime shows a remaining time that the caller keeps
 * up to date (CountdownManager); start counts down by itself until stop. At zero the view hides
 * and the finish listener is told (CountDownHandler), when there is one.
 */
public class CountDownTimeTextView extends TextView {

    CountDownListener countDownListener;
    private final CountDownHandler handler = new CountDownHandler(this);
    private long endAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = endAt - SystemClock.elapsedRealtime();
            setCountDownTime(left);
            if (left > 0) {
                handler.postDelayed(this, Math.min(1000, left));
            } else {
                running = false;
            }
        }
    };

    public CountDownTimeTextView(Context context) {
        super(context);
    }

    public CountDownTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishListener(CountDownListener listener) {
        this.countDownListener = listener;
    }

    /** Shows remainingMillis; zero or less finishes the countdown. */
    public void setCountDownTime(long remainingMillis) {
        long seconds = Math.max(0, remainingMillis) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        if (remainingMillis <= 0) {
            handler.sendEmptyMessage(1);
        }
    }

    /** Counts down from remainingMillis by itself. */
    public void start(long remainingMillis) {
        stop();
        endAt = SystemClock.elapsedRealtime() + remainingMillis;
        running = true;
        tick.run();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
