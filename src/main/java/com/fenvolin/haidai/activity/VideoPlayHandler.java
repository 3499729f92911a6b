/*
 * Handler for the video screen, bound to the looper of the thread that creates it. Message 1
 * refreshes the elapsed time, the progress bar and the buffer bar from the video view, and message
 * 2 toggles the controls. VideoProgressTimerTask sends message 1 from its timer thread, so the
 * view updates happen here instead.
 */
package com.fenvolin.haidai.activity;

import android.os.Handler;
import android.os.Message;

class VideoPlayHandler extends Handler {
    final VideoPlayActivity activity;

    VideoPlayHandler(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (activity.videoView.getCurrentPosition() > 0) {
                    activity.currentTimeView.setText(activity.formatTime(activity.videoView.getCurrentPosition()));
                    // Progress is a percentage: 30000 ms played of 120000 ms gives 25. Multiplying
                    // before dividing keeps integer division from truncating it to 0.
                    activity.progressBar.setProgress((activity.videoView.getCurrentPosition() * 100) / activity.videoView.getDuration());
                    // Within the last 100 ms of the video, the time and the bar are reset to zero.
                    if (activity.videoView.getCurrentPosition() > activity.videoView.getDuration() - 100) {
                        activity.currentTimeView.setText("00:00");
                        activity.progressBar.setProgress(0);
                    }
                    activity.progressBar.setSecondaryProgress(activity.videoView.getBufferPercentage());
                } else {
                    activity.currentTimeView.setText("00:00");
                    activity.progressBar.setProgress(0);
                }
                break;
            case 2:
                activity.toggleControls();
                break;
            default:
                break;
        }
    }
}
