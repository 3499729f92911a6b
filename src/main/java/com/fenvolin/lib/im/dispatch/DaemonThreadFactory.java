/*
 * Makes daemon threads, which do not keep the process alive, named with the connector's current
 * processorId, e.g. "IM Listener Processor (1)".
 */
package com.fenvolin.lib.im.dispatch;

import java.util.concurrent.ThreadFactory;

class DaemonThreadFactory implements ThreadFactory {
    final ImConnector connector;

    DaemonThreadFactory(ImConnector im) {
        this.connector = im;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "IM Listener Processor (" + this.connector.processorId + ")");
        thread.setDaemon(true);
        return thread;
    }
}
