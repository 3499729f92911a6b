package com.fenvolin.lib.analysis.net;

import android.os.Handler;
import android.os.Looper;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.log.LoggerFactory;

/**
 * Helpers of the analytics' network layer.
 */
public class KDUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private KDUtil() {
    }

    public static Logger getDefaultLogger() {
        return LoggerFactory.getLogger("analysis_net");
    }

    /** Runs the task on the main thread: at once when already there, else posted. */
    public static void runInUIThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
