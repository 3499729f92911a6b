/*
 * Holds one shared background pool and one main-thread Handler, both built by ThreadPools once
 * when this class is initialized and then returned to every caller.
 */
package com.jalnelix.live.base.thread;

import android.os.Handler;

import java.util.concurrent.ThreadPoolExecutor;

public class ExecutorHolder {

    private static final ThreadPoolExecutor executor = ThreadPools.createExecutor();
    private static final Handler handler = ThreadPools.createHandler();

    public static ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public static Handler getHandler() {
        return handler;
    }
}
