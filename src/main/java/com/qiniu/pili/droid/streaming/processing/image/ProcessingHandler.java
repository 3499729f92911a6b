/*
 * Dispatches messages on the processing looper thread: frames go to processFrame, a release goes
 * to native terminate, and a stop quits the looper. It holds its owner only weakly, so messages
 * that arrive after the owner is collected are ignored.
 */
package com.qiniu.pili.droid.streaming.processing.image;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.qiniu.pili.droid.streaming.av.common.PLAVFrame;
import com.qiniu.pili.droid.streaming.core.DebugConfig;

import java.lang.ref.WeakReference;

public class ProcessingHandler extends Handler {
    private static final String TAG = "NativeImageProcessing";

    /**
     * These codes must match the ones NativeImageProcessing posts.
     */
    protected static final int PROCESS_FRAME = 0;
    protected static final int RELEASE_FILTER_ACTIVE_CONTEXT = 1;
    protected static final int STOP_PROCESSING_HANDLER = 2;

    /**
     * Weak, so queued messages do not keep the processing object alive.
     */
    private WeakReference<NativeImageProcessing> processingRef;

    public ProcessingHandler(NativeImageProcessing processing) {
        processingRef = new WeakReference<>(processing);
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        Object obj = msg.obj;

        NativeImageProcessing processing = processingRef.get();
        if (processing == null) {
            return;
        }

        if (DebugConfig.getInstance().isDebugEnabled()) {
            Log.i(TAG, "what:" + what + ",obj:" + obj);
        }

        switch (what) {
            case STOP_PROCESSING_HANDLER:
                // Quitting discards any messages still queued behind this one.
                Looper.myLooper().quit();
                break;
            case PROCESS_FRAME:
                processingRef.get().processFrame((PLAVFrame) obj);
                break;
            case RELEASE_FILTER_ACTIVE_CONTEXT:
                processingRef.get().release();
                break;
            default:
                break;
        }
    }

}
