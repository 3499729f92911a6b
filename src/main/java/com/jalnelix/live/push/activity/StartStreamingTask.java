/*
 * Runnable that StartLiveCallback hands to the shared executor. It starts streaming on the
 * activity's manager and does nothing if that manager was never created.
 */
package com.jalnelix.live.push.activity;

class StartStreamingTask implements Runnable {
    final StartLiveCallback outerCallback;

    StartStreamingTask(StartLiveCallback startLiveCallback) {
        this.outerCallback = startLiveCallback;
    }

    @Override
    public void run() {
        if (outerCallback.outerActivity.streamingManager != null) {
            outerCallback.outerActivity.streamingManager.startStreaming();
        }
    }
}
