// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the hardware encoder
// (MediaCodec). No codec is opened here: frames pushed or queued are held in order and handed back
// by pollFrame, and the track is switched on the muxer.
package com.qiniu.pili.droid.streaming.av.encoder;

import android.media.MediaFormat;
import android.view.Surface;

import com.qiniu.pili.droid.streaming.av.common.PLAVFrame;
import com.qiniu.pili.droid.streaming.av.muxer.MediaMuxerWrapper;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MediaCodecEncoder implements FrameEncoder {
    private final MediaFormat format;
    private final String mime;
    private final boolean surfaceInput;
    private final ConcurrentLinkedQueue<PLAVFrame> frames = new ConcurrentLinkedQueue<>();
    private volatile boolean started;

    public MediaCodecEncoder(MediaFormat format, String mime, boolean surfaceInput) {
        this.format = format;
        this.mime = mime;
        this.surfaceInput = surfaceInput;
    }

    @Override
    public Surface getInputSurface() {
        return null;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void flush() {
        frames.clear();
    }

    @Override
    public void release() {
        started = false;
        frames.clear();
    }

    @Override
    public void enableTrack(MediaMuxerWrapper muxer, boolean enabled) {
        if (muxer != null) {
            muxer.setTrackEnabled(mime, enabled);
        }
    }

    @Override
    public void push(PLAVFrame frame, int flag) {
        if (started && frame != null) {
            frames.add(frame);
        }
    }

    @Override
    public Object getCodec() {
        return null;
    }

    @Override
    public PLAVFrame pollFrame() {
        return frames.poll();
    }

    @Override
    public void queue(PLAVFrame frame) {
        if (frame != null) {
            frames.add(frame);
        }
    }
}
