/*
 * TCP implementation of the base connection: doConnect opens a socket and sets up a PacketWriter
 * and PacketReader tied to this object, and doSend queues packets on the writer. The connected and
 * closed flags together decide isConnected. handleError and doDisconnect are synchronized, and
 * handleError acts only while the reader or writer is still running, so a failing link is torn
 * down and reported to listeners once.
 */
package com.qualator.lib.connect.core;

import android.content.Context;
import android.os.SystemClock;

import com.qualator.lib.connect.ConnectException;
import com.qualator.lib.connect.ConnectConfig;
import com.qualator.lib.connect.ConnectMonitor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

class SocketConnection extends AbstractConnection {
    private Socket socket;
    private PacketWriter writer;
    private PacketReader reader;
    private boolean connected = false;
    private volatile boolean closed = false;

    protected SocketConnection(Context context, ServerAddress serverAddress) {
        super(context, serverAddress);
    }

    @Override
    protected void doConnect() {
        // The reader and writer are built only after openSocket returns; if it throws, connected
        // stays false.
        this.openSocket();
        if(this.reader == null || this.writer == null) {
            this.writer = new PacketWriter(this);
            this.reader = new PacketReader(this);
        }

        this.connected = true;
    }

    @Override
    protected boolean isConnected() {
        return this.connected && !this.isClosed();
    }

    protected boolean isClosed() {
        return this.closed;
    }

    @Override
    protected void doSend(Packet packet) {
        try {
            if(this.writer == null || this.reader == null) {
                this.writer = new PacketWriter(this);
                this.reader = new PacketReader(this);
            }

            // Any exception while queueing tears the link down through handleError instead of
            // reaching the caller.
            this.writer.enqueue(packet);
        } catch (Exception sendError) {
            this.handleError(sendError);
        }

    }

    private void openSocket() {
        try {
            try {
                long startTime = SystemClock.elapsedRealtime();
                this.socket = new Socket();
                this.socket.setKeepAlive(true);
                // A read timeout of 0 lets reads block with no limit; only the connect step is
                // bounded by ConnectConfig.connectTimeout.
                this.socket.setSoTimeout(0);
                this.socket.connect(new InetSocketAddress(this.getHost(), this.getPort()), ConnectConfig.connectTimeout);
                long cost = SystemClock.elapsedRealtime() - startTime;
                this.logger.verbose("[time monitor]-create socket(" + this.getHost() + ":" + this.getPort() + ") spent time:" + cost);
                InputStream is = this.socket.getInputStream();
                OutputStream os = this.socket.getOutputStream();
                this.outputStream = new BufferedOutputStream(os);
                this.inputStream = new BufferedInputStream(is);
                // Cleared here so an object that was closed before reports open again.
                this.closed = false;
                ConnectMonitor.reportCreateTime(cost);
            } catch (IOException ioError) {
                // IOException keeps its type so SocketConnector can map it to a message; other
                // failures are wrapped in ConnectException.
                throw ioError;
            } catch (Exception otherError) {
                throw new ConnectException(otherError);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    protected synchronized void handleError(Exception e) {
        // After the first teardown the reader and writer are null, so later errors neither
        // disconnect again nor notify.
        if((this.reader != null && !this.reader.isStopped()) || (this.writer != null && !this.writer.isStopped())) {
            this.doDisconnect();
            this.notifyError(e);
        }

    }

    @Override
    protected synchronized void doDisconnect() {
        if(this.reader != null) {
            this.reader.stop();
            this.reader = null;
        }

        if(this.writer != null) {
            this.writer.stop();
            this.writer = null;
        }

        try {
            this.socket.close();
            this.socket = null;
        } catch (Exception closeError) {
            // A close failure, including one on an already-null socket, is logged and the state
            // below is still cleared.
            this.logger.debug("shutdown error", closeError);
        }

        this.closed = true;
        this.connected = false;
        this.inputStream = null;
        this.outputStream = null;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
