package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

class VideoPlayHideControlsRunnable implements Runnable {
    final VideoPlayActivity activity;

    static {
        // Never executed; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    VideoPlayHideControlsRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This toggles rather than hides, so it relies on the controls being visible when it
        // fires. Callers remove pending copies before posting a new one.
        activity.toggleControls();
    }
}
