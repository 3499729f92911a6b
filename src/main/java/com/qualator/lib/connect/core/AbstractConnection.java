/*
 * Base for one server connection: the final connect, disconnect and send methods check state
 * through the subclass's isConnected, hand the work to the doConnect, doDisconnect and doSend
 * hooks, and then notify registered ConnectListener objects. Notifications run on the calling
 * thread, one listener after another. Each listener's exception is logged so the rest are still
 * called. Each instance takes a process-wide id from a shared counter, and that id also labels its
 * executor's threads.
 */
package com.qualator.lib.connect.core;

import android.content.Context;

import com.fenvolin.lib.log.Logger2;
import com.qualator.lib.connect.ConnectException;
import com.qualator.lib.connect.support.ConnectHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

abstract class AbstractConnection {
    protected Logger2 logger = ConnectHelper.getLog();
    protected final int connectionId;
    protected final ServerAddress serverAddress;
    protected final Collection<ConnectListener> listeners;
    private final ThreadPoolExecutor executor;
    /**
     * Shared by all instances, so ids are sequential per process: the first connection gets 0, the
     * next 1.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);
    private Context context;
    protected OutputStream outputStream;
    protected InputStream inputStream;


    protected AbstractConnection(Context context, ServerAddress serverAddress) {
        this.connectionId = idCounter.getAndIncrement();
        // A copy-on-write list lets the notify loops iterate a snapshot, so a listener added
        // during a notification is first called on the next one.
        this.listeners = new CopyOnWriteArrayList<ConnectListener>();
        // One worker thread with up to 100 queued tasks; the factory names its threads after this
        // connection's id.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new ArrayBlockingQueue(100), new ConnectorThreadFactory(this.connectionId));
        this.context = context;
        this.serverAddress = serverAddress;
    }

    /**
     * Listeners hear onConnected only after doConnect returns; if it throws, the exception
     * propagates and no notification is sent. Calling it while already connected does nothing.
     */
    protected final void connect() throws ConnectException.AlreadyConnectedException {
        if(!this.isConnected()) {
            this.ensureNotConnected();
            this.doConnect();
            this.notifyConnected();
        }

    }

    /**
     * No-op when not connected; otherwise listeners get onDisconnected after doDisconnect has torn
     * the link down.
     */
    protected final void disconnect() {
        if(this.isConnected()) {
            this.doDisconnect();
            this.notifyDisconnected();
        }

    }

    /**
     * A null packet is dropped silently; otherwise a closed connection raises
     * NotConnectedException before doSend is reached.
     */
    protected final void send(Packet packet) throws ConnectException.NotConnectedException {
        if(packet != null) {
            this.checkConnected();
            this.doSend(packet);
        }
    }

    protected String getHost() {
        return this.serverAddress.host;
    }


    protected int getPort() {
        return this.serverAddress.port;
    }

    /**
     * Null and already-registered listeners are ignored, so registering the same listener twice
     * does not make it called twice.
     */
    protected void addListener(ConnectListener listener) {
        if(listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    protected Collection<ConnectListener> getListeners() {
        return this.listeners;
    }

    void notifyConnected() {
        Iterator<ConnectListener> iterator = this.getListeners().iterator();

        while(iterator.hasNext()) {
            ConnectListener listener = iterator.next();

            try {
                listener.onConnected();
            } catch (Exception listenerError) {
                this.logger.debug("Error in listener while create connection", listenerError);
            }
        }

    }

    void notifyDisconnected() {
        Iterator<ConnectListener> iterator = this.getListeners().iterator();

        while(iterator.hasNext()) {
            ConnectListener listener = iterator.next();

            try {
                listener.onDisconnected();
            } catch (Exception listenerError) {
                this.logger.debug("Error in listener while closing connection", listenerError);
            }
        }

    }

    void notifyError(Exception e) {
        Iterator<ConnectListener> iterator = this.getListeners().iterator();

        while(iterator.hasNext()) {
            ConnectListener listener = iterator.next();

            try {
                listener.onError(e);
            } catch (Exception listenerError) {
                this.logger.debug("Error in listener while closing connection", listenerError);
            }
        }

    }

    protected void checkConnected() throws ConnectException.NotConnectedException {
        if(!this.isConnected()) {
            throw new ConnectException.NotConnectedException();
        }
    }

    protected void ensureNotConnected() throws ConnectException.AlreadyConnectedException {
        if(this.isConnected()) {
            throw new ConnectException.AlreadyConnectedException();
        }
    }

    protected abstract void doConnect();

    protected abstract void doSend(Packet packet);

    protected abstract void doDisconnect();

    protected abstract boolean isConnected();

    protected int getConnectionId() {
        return this.connectionId;
    }


}
