// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): an encoder of frames.
package com.qiniu.pili.droid.streaming.av.encoder;

import android.view.Surface;

import com.qiniu.pili.droid.streaming.av.common.PLAVFrame;
import com.qiniu.pili.droid.streaming.av.muxer.MediaMuxerWrapper;

public interface FrameEncoder {
    Surface getInputSurface();

    void start();

    void flush();

    void release();

    void enableTrack(MediaMuxerWrapper muxer, boolean enabled);

    void push(PLAVFrame frame, int flag);

    Object getCodec();

    PLAVFrame pollFrame();

    void queue(PLAVFrame frame);
}
