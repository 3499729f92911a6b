/*
 * Tap handling for the video surface that acts only on release. If the top bar is hidden, the tap
 * toggles the controls; otherwise it pauses or resumes playback.
 */
package com.fenvolin.haidai.activity;

import android.view.MotionEvent;
import android.view.View;

class VideoPlayTouchListener implements View.OnTouchListener {
    final VideoPlayActivity activity;

    VideoPlayTouchListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getX();
        event.getY();
        switch (event.getAction()) {
            case 1:
                // Action 1 is MotionEvent.ACTION_UP, and a visibility of 0 is View.VISIBLE.
                if (activity.topBar.getVisibility() != 0) {
                    activity.toggleControls();
                } else if (activity.videoView.isPlaying()) {
                    activity.videoView.pause();
                    activity.playButton.setVisibility(View.VISIBLE);
                    // Pausing cancels the pending hide so the controls stay up; resuming posts the
                    // hide again for 2500 ms later.
                    activity.handler.removeCallbacks(activity.hideControlsTask);
                } else {
                    activity.videoView.start();
                    activity.playButton.setVisibility(View.GONE);
                    activity.handler.removeCallbacks(activity.hideControlsTask);
                    activity.handler.postDelayed(activity.hideControlsTask, 2500L);
                }
                break;
        }
        // Returning true consumes every touch event, down events included, which keeps the release
        // events coming to this listener.
        return true;
    }
}
