package com.fenvolin.lib.media.audio;

/**
 * Events of a recording: the input level (0-100), elapsed ms of the maximum, failed.
 */
public interface AudioRecorderListener {
    void onRecordLevel(int level);

    void onProgress(int curPos, int duration);

    void onError();
}
