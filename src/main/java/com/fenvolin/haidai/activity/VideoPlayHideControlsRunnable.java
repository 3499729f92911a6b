/*
 * Task that toggles the video controls when it runs; the activity's handler runs it 2500 ms after
 * playback starts or resumes.
 */
package com.fenvolin.haidai.activity;

class VideoPlayHideControlsRunnable implements Runnable {
    final VideoPlayActivity activity;

    VideoPlayHideControlsRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleControls();
    }
}
