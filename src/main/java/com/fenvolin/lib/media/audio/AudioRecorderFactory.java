/*
 * Builds a configured, not yet started AudioRecorder for the file and maximum length in ms.
 */
package com.fenvolin.lib.media.audio;

import android.content.Context;

import java.io.File;

/**
 * Makes a recorder into a file.
 */
public class AudioRecorderFactory {
    public AudioRecorder create(Context context, RecordConfig config, File file, int maxDuration) {
        return new AudioRecorder(config, file, maxDuration);
    }
}
