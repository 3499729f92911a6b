/*
 * Drives one MediaRecorder from the microphone into a file: the constructor applies format,
 * encoder, optional rates, maximum and output path; start prepares, records and begins a 100 ms
 * tick on the main thread; stop ends and releases it. The recording flag and start time are shared
 * by start, stop, the tick and the max-duration listener, and since stop releases the recorder it
 * serves one recording.
 */
package com.fenvolin.lib.media.audio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Records from the microphone into a file with the platform MediaRecorder, up to a maximum
 * length; level and progress are told every 100 ms.
 */
public class AudioRecorder {
    private final MediaRecorder recorder = new MediaRecorder();
    private final int maxDuration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioRecorderListener callback;
    private long startTime;
    /**
     * Cleared at the maximum or on stop; it ends the tick and tells stop whether the platform
     * recorder still needs stopping.
     */
    private boolean recording;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recording && callback != null) {
                callback.onRecordLevel(getVolume());
                callback.onProgress((int) (SystemClock.elapsedRealtime() - startTime), maxDuration);
            }
            if (recording) {
                handler.postDelayed(this, 100);
            }
        }
    };

    AudioRecorder(RecordConfig config, File file, int maxDuration) {
        this.maxDuration = maxDuration;
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(config.outputFormat);
        recorder.setAudioEncoder(config.audioEncoder);
        if (config.samplingRate > 0) {
            recorder.setAudioSamplingRate(config.samplingRate);
        }
        if (config.bitRate > 0) {
            recorder.setAudioEncodingBitRate(config.bitRate);
        }
        recorder.setMaxDuration(maxDuration);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                // When the recorder stops itself at the maximum, progress is reported as full, for
                // example 60000 of 60000.
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && recording) {
                    recording = false;
                    handler.removeCallbacks(tick);
                    if (callback != null) {
                        callback.onProgress(AudioRecorder.this.maxDuration, AudioRecorder.this.maxDuration);
                    }
                }
            }
        });
        recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    public void setCallback(AudioRecorderListener callback) {
        this.callback = callback;
    }

    public void start() throws java.io.IOException {
        recorder.prepare();
        recorder.start();
        // Timing starts only after start succeeds; a failed prepare or start leaves startTime at
        // 0, so stop reports no finish.
        startTime = SystemClock.elapsedRealtime();
        recording = true;
        handler.post(tick);
    }

    public void stop() {
        boolean wasRecording = recording;
        recording = false;
        handler.removeCallbacks(tick);
        try {
            if (wasRecording) {
                // After the maximum fired the recorder has already stopped itself, so only release
                // runs; onFinish is still reported.
                recorder.stop();
            }
        } finally {
            recorder.release();
        }
        if (startTime > 0 && callback != null) {
            // The length is capped at the maximum: 61200 ms elapsed with a 60000 maximum reports
            // 60000.
            callback.onFinish((int) Math.min(SystemClock.elapsedRealtime() - startTime, maxDuration));
        }
        startTime = 0;
    }

    /**
     * The input level since the last call, 0-100.
     */
    public int getVolume() {
        // getMaxAmplitude gives the peak since the previous call on a 0-32767 scale: 16384 gives
        // 16384*100/32767 = 50.
        return recording ? Math.min(100, recorder.getMaxAmplitude() * 100 / 32767) : 0;
    }
}
