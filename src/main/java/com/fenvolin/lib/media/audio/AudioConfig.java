package com.fenvolin.lib.media.audio;

/**
 * How a player plays: the output (2 = media player), the audio stream (AudioManager.STREAM_*), the
 * start position (ms) and the number of extra repeats.
 */
public class AudioConfig {
    public final int output;
    public final int streamType;
    public final int startPosition;
    public final int repeat;

    public AudioConfig(int output, int streamType, int startPosition, int repeat) {
        this.output = output;
        this.streamType = streamType;
        this.startPosition = startPosition;
        this.repeat = repeat;
    }
}
