/*
 * Seek bar handling for the video: touching the bar cancels the pending hide of the controls, and
 * a user change made during playback seeks to that percentage of the duration.
 */
package com.fenvolin.haidai.activity;

import android.widget.SeekBar;

class VideoPlaySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoPlayActivity activity;

    VideoPlaySeekBarListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.handler.removeCallbacks(activity.hideControlsTask);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.logger.debug("onProgressChanged fromUser:" + fromUser + ", isPlaying:" + activity.videoView.isPlaying());
        if (fromUser && activity.videoView.isPlaying()) {
            // Example: progress 50 on a 90000 ms video seeks to 45000 ms. Changes made by code or
            // while paused are ignored.
            activity.videoView.seekTo(((activity.videoView.getDuration() * progress) / 100));
        }
    }
}
