package com.fenvolin.haidai.activity;

import android.media.MediaPlayer;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

class VideoPlayPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayActivity activity;

    VideoPlayPreparedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Passes the stream's size to the view before playback starts.
        activity.videoView.setVideoWidth(mp.getVideoWidth());
        activity.videoView.setVideoHeight(mp.getVideoHeight());
        activity.videoView.start();
        // 8 is View.GONE.
        activity.playButton.setVisibility(View.GONE);
        // Removing first leaves only one hide pending. The controls hide 2500 ms after playback
        // starts.
        activity.handler.removeCallbacks(activity.hideControlsTask);
        activity.handler.postDelayed(activity.hideControlsTask, 2500L);
        activity.durationView.setText(activity.formatTime(activity.videoView.getDuration()));
        // A TimerTask runs on the Timer's own thread. So it only sends message 1 each second,
        // starting at once, and the handler updates the views. The timer is cancelled once the
        // activity is finishing or destroyed.
        final Timer timer = new Timer();
        final TimerTask progressTask = new VideoProgressTimerTask(this);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    timer.cancel();
                } else {
                    progressTask.run();
                }
            }
        }, 0L, 1000L);
    }
}
