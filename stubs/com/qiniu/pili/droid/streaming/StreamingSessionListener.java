// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the session listener
// (preview size choice, audio failure and restart hooks).
package com.qiniu.pili.droid.streaming;

import android.hardware.Camera;

import java.util.List;

public interface StreamingSessionListener {
    Camera.Size onPreviewSizeSelected(List<Camera.Size> sizeList);

    boolean onRecordAudioFailedHandled(int code);

    boolean onRestartStreamingHandled(int code);
}
