// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the states that
// MediaStreamingManager reports to its StreamingStateChangedListener.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    PREPARING,
    READY,
    CONNECTING,
    STREAMING,
    SHUTDOWN,
    IOERROR,
    OPEN_CAMERA_FAIL,
    DISCONNECTED
}
