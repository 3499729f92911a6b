/*
 * Session events of the streaming manager set up in PushStreamActivity.initStreaming.
 */
package com.jalnelix.live.push.activity;

import android.hardware.Camera;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;

import java.util.List;

class StreamingSessionCallback implements StreamingSessionListener {

    final PushStreamActivity outerActivity;

    StreamingSessionCallback(PushStreamActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> sizeList) {
        return null;
    }

    @Override
    public boolean onRecordAudioFailedHandled(int code) {
        // On an audio recording failure it switches to software video encoding and restarts
        // streaming. Returning true reports the failure as handled, whatever startStreaming
        // returns.
        outerActivity.streamingManager.updateEncodingType(AVCodecType.SW_VIDEO_CODEC);
        outerActivity.streamingManager.startStreaming();
        return true;
    }

    @Override
    public boolean onRestartStreamingHandled(int code) {
        // The restart's outcome is startStreaming's own boolean result, passed straight back to
        // the manager.
        return outerActivity.streamingManager.startStreaming();
    }

}
