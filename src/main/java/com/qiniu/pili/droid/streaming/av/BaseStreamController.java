/*
 * Joins a muxer to an optional frame encoder and forwards stream operations to that encoder. Each
 * forwarding method first checks for a null encoder and then does nothing or returns null.
 * pushFrame fulfils the muxer's FrameConsumer contract by passing frames on to the encoder, and
 * stop ends this controller's muxer track and then releases the encoder.
 */
package com.qiniu.pili.droid.streaming.av;

import android.media.MediaCodec;
import android.util.Log;

import com.qiniu.pili.droid.streaming.av.common.PLAVFrame;
import com.qiniu.pili.droid.streaming.av.encoder.FrameEncoder;
import com.qiniu.pili.droid.streaming.av.encoder.PLAACEncoder;
import com.qiniu.pili.droid.streaming.av.muxer.MediaMuxerWrapper;
import com.qiniu.pili.droid.streaming.av.video.FpsController;

/**
 * Connects an encoder to one track of a muxer.
 */
public abstract class BaseStreamController implements MediaMuxerWrapper.FrameConsumer {
    protected volatile boolean running = false;
    protected MediaMuxerWrapper muxer;
    protected FrameEncoder encoder;
    /**
     * Track index passed to the muxer's stopTrack.
     */
    protected int trackIndex;

    public BaseStreamController(MediaMuxerWrapper m) {
        muxer = m;

        int fps = muxer.getEncodingConfig().getFps();
        // Skipping fps 0 avoids a division by zero; the integer division gives, for example, 30
        // fps → 33 ms.
        if (fps != 0) {
            FpsController.getInstance().setGofInMs(1000 / fps);
        }
    }

    public void flush() {
        if (encoder != null) {
            encoder.flush();
        }
    }

    public void stop() {
        // 1. notify muxer to stop
        if (muxer != null) {
            muxer.stopTrack(trackIndex);
        }

        // 2. stop the encoder
        if (encoder != null) {
            encoder.release();
        }
    }

    public void setTrackEnabled(boolean enabled) {
        if (encoder != null) {
            encoder.enableTrack(muxer, enabled);
        }
    }

    @Override
    public void pushFrame(PLAVFrame frame, int flag) {
        if (encoder != null) {
            encoder.push(frame, flag);
        }
    }

    public MediaCodec getMediaCodec() {
        if (encoder == null) {
            return null;
        }
        // The codec's type is checked: a codec of any other type is logged and null is returned,
        // and getAacEncoder behaves the same way, so callers must handle null.
        if (encoder.getCodec() instanceof MediaCodec) {
            return (MediaCodec) encoder.getCodec();
        } else {
            Log.e("Encoder", "error, it's not a MediaCodec");
            return null;
        }
    }

    public PLAACEncoder getAacEncoder() {
        if (encoder == null) {
            return null;
        }
        if (encoder.getCodec() instanceof PLAACEncoder) {
            return (PLAACEncoder) encoder.getCodec();
        } else {
            Log.e("Encoder", "error, it's not a PLAACEncoder");
            return null;
        }
    }

    public PLAVFrame pollFrame() {
        return (encoder != null ? encoder.pollFrame() : null);
    }

    public void queueFrame(PLAVFrame frame) {
        if (encoder != null) {
            encoder.queue(frame);
        }
    }
}
