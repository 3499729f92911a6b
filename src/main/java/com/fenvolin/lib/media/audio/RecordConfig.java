package com.fenvolin.lib.media.audio;

/**
 * How a recording is made: MediaRecorder output format and audio encoder, sampling rate and bit
 * rate (0 keeps the recorder's default).
 */
public class RecordConfig {
    public final int outputFormat;
    public final int audioEncoder;
    public final int samplingRate;
    public final int bitRate;

    public RecordConfig(int outputFormat, int audioEncoder, int samplingRate, int bitRate) {
        this.outputFormat = outputFormat;
        this.audioEncoder = audioEncoder;
        this.samplingRate = samplingRate;
        this.bitRate = bitRate;
    }
}
