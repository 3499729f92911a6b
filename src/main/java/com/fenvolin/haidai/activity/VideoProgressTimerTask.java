/*
 * Timer task that only sends an empty message 1 to the activity's handler, which updates the time
 * and progress views on its own thread.
 */
package com.fenvolin.haidai.activity;

import java.util.TimerTask;

class VideoProgressTimerTask extends TimerTask {
    final VideoPlayPreparedListener parent;

    VideoProgressTimerTask(VideoPlayPreparedListener videoPlayPreparedListener) {
        this.parent = videoPlayPreparedListener;
    }

    @Override
    public void run() {
        parent.activity.handler.sendEmptyMessage(1);
    }
}
