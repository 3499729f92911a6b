package com.fenvolin.haidai.activity;

import android.media.MediaPlayer;

import com.android.internal.util.Predicate;

class VideoPlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayActivity activity;

    static {
        // Never executed; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    VideoPlayCompletionListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 0 is View.VISIBLE. The UI is reset to the start before the activity finishes.
        activity.playButton.setVisibility(0);
        activity.currentTimeView.setText("00:00");
        activity.progressBar.setProgress(0);
        activity.finish();
    }
}
