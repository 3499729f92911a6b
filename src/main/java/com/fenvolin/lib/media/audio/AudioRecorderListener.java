package com.fenvolin.lib.media.audio;

/**
 * Events of a recording: the input level (0-100), elapsed ms of the maximum, stopped with its
 * length in ms, failed.
 */
public interface AudioRecorderListener {
    void onRecordLevel(int level);

    void onProgress(int curPos, int duration);

    void onFinish(int duration);

    void onError();
}
