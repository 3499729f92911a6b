/*
 * At the end of playback, the play button reappears, the time reads 00:00 and the progress goes to
 * 0, then the activity finishes and the player screen closes.
 */
package com.fenvolin.haidai.activity;

import android.media.MediaPlayer;
import android.view.View;

class VideoPlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayActivity activity;

    VideoPlayCompletionListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playButton.setVisibility(View.VISIBLE);
        activity.currentTimeView.setText("00:00");
        activity.progressBar.setProgress(0);
        activity.finish();
    }
}
