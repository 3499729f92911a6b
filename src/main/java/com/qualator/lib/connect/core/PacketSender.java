/*
 * Holds one process-wide sender that runs each packet as a PacketTask on a single worker thread,
 * with room for 100 queued tasks. create shuts down any previous sender's executor before
 * replacing it. send always submits through whichever sender is current.
 */
package com.qualator.lib.connect.core;

import android.content.Context;

import com.qualator.lib.connect.ConnectMonitor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 管理一个发送数据包的当前或后台线程
 *
 */
class PacketSender {

    Context context;

    private static PacketSender instance;
    private ThreadPoolExecutor executor;
    private int mode;

    private PacketSender(int mode, Context context) {
        this.mode = mode;
        this.context = context;
        createExecutor();
    }

    public static PacketSender create(int mode, Context context) {
        if (instance != null) {
            // shutdown lets tasks already queued on the old executor finish but accepts no new
            // ones.
            instance.executor.shutdown();
        }
        instance = new PacketSender(mode, context);
        return instance;
    }

    public static PacketSender getInstance() {
        return instance;
    }

    /**
     * Shuts down the executor and clears the reference, so later send calls do nothing.
     */
    public static void destroy() {
        if (instance != null) {
            instance.executor.shutdown();
        }
        instance = null;
    }

    private void createExecutor() {
        executor = new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(100),
                new ConnectionThreadFactory(mode));
    }

    public void send(Packet packet) {
        if (getInstance() != null) {
            if (getInstance().executor == null) {
                createExecutor();
            }
            try {
                getInstance().executor.submit(new PacketTask(this, packet));
            } catch (RejectedExecutionException e) {
                ConnectionFacade facade = ConnectionFacade.getInstance(context);
                ConnectMonitor.reportReceiveDataOob(facade.isReady(), facade.isSending());
                throw e;
            }
        }
    }

}
