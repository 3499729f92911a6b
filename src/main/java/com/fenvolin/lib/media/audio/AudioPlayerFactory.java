package com.fenvolin.lib.media.audio;

import android.content.Context;

import java.io.File;

/**
 * Makes a player for a file; null when the file cannot be opened.
 */
public class AudioPlayerFactory {
    public AudioPlayer createPlayer(Context context, AudioConfig config, File file) {
        try {
            return new AudioPlayer(config, file);
        } catch (Exception e) {
            return null;
        }
    }
}
