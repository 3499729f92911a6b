// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the base of its movie
// encoders: a looper thread started by startThread, the lock and flags shared with it, and the
// listener told when encoding starts and stops.
package com.qiniu.pili.droid.streaming.av.video;

import android.content.Context;
import android.graphics.SurfaceTexture;

public abstract class MovieEncoder implements Runnable {
    public interface StateListener {
        void onEncoderStarted();

        void onEncoderStopped();
    }

    protected final Object lock = new Object();
    protected boolean ready;
    protected boolean running;
    protected int frameCount;
    protected StateListener stateListener;
    protected Context context;

    public abstract void startRecording2(Object sharedContext);

    public abstract void stopEncoding();

    public abstract void onFrameAvailable(int textureId, SurfaceTexture surfaceTexture, boolean filterChanged);

    public boolean isRunning() {
        synchronized (lock) {
            return running;
        }
    }

    /** Starts the encoder thread and waits until run() has made its handler. */
    protected void startThread(String name) {
        synchronized (lock) {
            if (running) {
                return;
            }
            running = true;
            new Thread(this, name).start();
            while (!ready) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
