package com.fenvolin.lib.media.audio;

/**
 * Events of a player: played to the end, position (ms of duration), failed.
 */
public interface AudioPlayerListener {
    void onCompletion();

    void onProgress(int curPos, int duration);

    void onError();
}
