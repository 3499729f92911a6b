/*
 * Executor that queues each command on a Handler bound to the main Looper, so the command runs on
 * the UI thread.
 */
package com.qualator.upload.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

class MainThreadExecutor implements Executor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {

        handler.post(command);
    }
}
