/*
 * Runs a dedicated looper thread that passes video frames through a native beauty filter and
 * forwards each one to a FrameHandler. The FrameHandler constructor starts a new Thread wrapping
 * this object and blocks on the lock until run() has created the ProcessingHandler and set ready.
 * enqueueFrame posts frames to that handler. stopProcessing discards pending work, then queues a
 * native release and a looper quit, after which run() resets the shared state. The no-argument
 * constructor starts no thread, and its shader getters call native code directly.
 */
package com.qiniu.pili.droid.streaming.processing.image;

import android.os.Looper;
import android.util.Log;

import com.qiniu.pili.droid.streaming.SharedLibraryNameHelper;
import com.qiniu.pili.droid.streaming.av.common.PLAVFrame;
import com.qiniu.pili.droid.streaming.av.video.soft.FrameHandler;

import java.nio.ByteBuffer;

public final class NativeImageProcessing extends Thread {
    private static final String TAG = "NativeImageProcessing";

    private ProcessingHandler handler;
    /**
     * Guards running, ready and the publication of handler between the caller and the looper
     * thread.
     */
    private Object lock = new Object();
    boolean running = false;
    boolean ready = false;
    private FrameHandler frameHandler;
    /**
     * Evaluated once when the class loads, so a later library load is not reflected here.
     */
    public static final boolean available = SharedLibraryNameHelper.getInstance().isLibraryLoaded();

    public NativeImageProcessing() {
        Log.i(TAG, "Native image processing initialized for getting shader.");
    }

    public NativeImageProcessing(FrameHandler handler) {
        this.frameHandler = handler;
        startThread();

        Log.i(TAG, "Native image processing thread started.");
    }

    private void startThread() {
        synchronized (lock) {
            if (running) {
                Log.w(TAG, "Processing thread running when start requested");
            } else {
                running = true;
                // The looper runs on this new Thread, which wraps this object, rather than on this
                // Thread instance itself.
                Thread thread = new Thread(this, "NativeImageProcessing");
                thread.setPriority(Thread.MAX_PRIORITY);
                thread.start();

                // wait until the looper thread has created its handler
                while (!ready) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void enqueueFrame(PLAVFrame frame) {
        // Read once into a local because run() can null the field concurrently; frames sent before
        // start or after shutdown are dropped.
        ProcessingHandler h = handler;
        if (h != null) {
            h.sendMessage(h.obtainMessage(ProcessingHandler.PROCESS_FRAME, frame));
        }
    }

    public void stopProcessing() {
        ProcessingHandler h = handler;
        if (h != null) {
            Log.i(TAG, "Terminate filter.");
            synchronized (lock) {
                ready = false;
            }
            // Drops queued frames so that the release and quit messages are the next ones handled.
            h.removeCallbacksAndMessages(null);
            // Queued ahead of the stop message so that terminate() runs on the looper thread
            // before the looper quits.
            h.sendMessage(h.obtainMessage(ProcessingHandler.RELEASE_FILTER_ACTIVE_CONTEXT));
            h.sendMessage(h.obtainMessage(ProcessingHandler.STOP_PROCESSING_HANDLER));
        }
    }

    public String getExtShader() {
        return getExtFragmentShader();
    }

    public String getShader() {
        return getFragmentShader();
    }

    private native void terminate();

    private native void addBeautyFilter(ByteBuffer buffer, int width, int height);

    private native String getExtFragmentShader();

    private native String getFragmentShader();

    @Override
    public void run() {
        Log.d(TAG, "Starting looper");
        Looper.prepare();
        synchronized (lock) {
            handler = new ProcessingHandler(this);
            // The waiter cannot wake until this block exits, so notifying before setting ready is
            // harmless.
            lock.notify();
            ready = true;
        }
        Looper.loop();
        synchronized (lock) {
            running = false;
            ready = false;
            // Clears anything posted after quit, since the looper no longer delivers it.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        Log.d(TAG, "shutting down looper");

    }

    final void processFrame(PLAVFrame frameIn) {
        addBeautyFilter(frameIn.mBuffer, frameIn.mCurrentWidth, frameIn.mCurrentHeight);
        // The same frame object is sent on as message code 1 once the native filter call returns.
        frameHandler.sendMessage(frameHandler.obtainMessage(1, frameIn));
    }

    final void release() {
        terminate();
    }
}
