package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

import java.util.TimerTask;

class VideoProgressTimerTask extends TimerTask {
    final VideoPlayPreparedListener parent;

    static {
        // Never executed; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    VideoProgressTimerTask(VideoPlayPreparedListener videoPlayPreparedListener) {
        this.parent = videoPlayPreparedListener;
    }

    @Override
    public void run() {
        // what=1 is the handler's progress-update case. No view is touched on this thread.
        parent.activity.handler.sendEmptyMessage(1);
    }
}
