/*
 * Wraps one MediaPlayer for one file: the constructor sets stream and source and installs the
 * listeners, prepare loads and seeks to the configured start, and start plays and begins a
 * progress loop on the main thread. The completion listener replays the file while repeats remain,
 * then reports completion; stop and release cancel the loop first.
 */
package com.fenvolin.lib.media.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Plays one audio file with the platform MediaPlayer; progress is told every 200 ms while playing.
 */
public class AudioPlayer {
    private final MediaPlayer player = new MediaPlayer();
    private final AudioConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioPlayerListener listener;
    private int repeatsLeft;

    /**
     * Re-posts itself every 200 ms only while playing, so the loop ends on its own once playback
     * stops.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                if (listener != null) {
                    listener.onProgress(player.getCurrentPosition(), player.getDuration());
                }
                handler.postDelayed(this, 200);
            }
        }
    };

    AudioPlayer(AudioConfig config, File file) throws java.io.IOException {
        this.config = config;
        this.repeatsLeft = config.repeat;
        player.setAudioStreamType(config.streamType);
        player.setDataSource(file.getAbsolutePath());
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Post-decrement: with repeat 2 the file plays three times, and the third
                // completion finds 0, leaves -1 and notifies the listener.
                if (repeatsLeft-- > 0) {
                    mp.seekTo(0);
                    mp.start();
                    // Removing before posting keeps a single progress loop running.
                    handler.removeCallbacks(progress);
                    handler.post(progress);
                } else if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onError();
                }
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
    }

    public void setListener(AudioPlayerListener listener) {
        this.listener = listener;
    }

    public void prepare() throws java.io.IOException {
        player.prepare();
        if (config.startPosition > 0) {
            player.seekTo(config.startPosition);
        }
    }

    public void start() {
        player.start();
        handler.post(progress);
    }

    public boolean isPlaying() {
        try {
            return player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stop() {
        handler.removeCallbacks(progress);
        player.stop();
    }

    public void release() {
        handler.removeCallbacks(progress);
        player.release();
    }
}
