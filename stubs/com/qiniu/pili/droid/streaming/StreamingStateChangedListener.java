// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the state listener.
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
