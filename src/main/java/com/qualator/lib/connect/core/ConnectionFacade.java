/*
 * Process-wide entry point for the socket link. It starts connections through SocketConnector,
 * asks Reconnector to retry or cancel, and hands sends to a background SendTask. SocketConnector
 * calls back reset, onConnected, onDisconnected, onError and onClosed. Those callbacks record the
 * live connection and the keepAlive flag and publish a state code to the IPC client.
 */
package com.qualator.lib.connect.core;

import android.content.Context;

import com.fenvolin.lib.log.Logger2;
import com.qualator.lib.connect.ipc.ConnectProcessConnection;
import com.qualator.lib.connect.support.AsyncExecutor;
import com.qualator.lib.connect.support.ConnectHelper;

public class ConnectionFacade {
    private Context context;
    private SocketConnector connector;
    private ConnectProcessConnection ipcClient;
    AbstractConnection connection;
    Logger2 logger;
    private boolean keepAlive = false;
    private volatile boolean sending = false;
    /**
     * Created lazily by getInstance without locking; every later call returns the same object and
     * ignores its context argument.
     */
    public static ConnectionFacade instance;

    private ConnectionFacade(Context context) {
        this.logger = ConnectHelper.getLog();
        this.context = context.getApplicationContext();
    }

    public static ConnectionFacade getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionFacade(context);
        }
        return instance;
    }

    public void connect() {
        // Does nothing unless the current process is the one named as the connect process.
        if (ConnectHelper.getConnectProcessName(context).equals(ConnectHelper.getProcessName(context))) {
            if (this.connector == null || !this.connector.isConnected()) {
                // ipcClient is assigned only here; until then (or outside the connect process)
                // isReady() is false and the state and login flag are not sent.
                this.ipcClient = ConnectProcessConnection.getInstance(context);
                this.connector = SocketConnector.getInstance(context);
                this.connector.connectAsync();
            }
        }
    }

    public void toggleConnection() {
        // When already connected, resume re-runs onConnected, which re-sends state 203 and cancels
        // pending retries.
        if (this.isConnected()) {
            this.resume();
        } else {
            this.connect();
        }

    }

    public void setSuspended(boolean immediately) {
        // Immediate mode cancels any scheduled retry first, then reconnects at once.
        if (immediately) {
            this.stop();
            Reconnector.getInstance(context).reconnectImmediately();
        } else {
            Reconnector.getInstance(context).reconnect();
        }
    }

    public void restart() {
        if (this.isConnected()) {
            this.resume();
        } else {
            this.stop();
            Reconnector.getInstance(context).reconnect();
        }

    }

    public void stop() {
        Reconnector.getInstance(context).cancel();
    }

    public boolean isConnected() {
        return connector == null ? false : connector.isConnected();
    }

    public boolean isReady() {
        // True only when the IPC client exists, its login flag is set and the socket is connected.
        return this.ipcClient != null && this.ipcClient.isLoginReady() && this.isConnected();
    }

    public void sendAsync(byte[] data) {
        AsyncExecutor.execute(new SendTask(this, data));
    }

    private void setIpcEnabled(boolean enabled) {
        if (ipcClient != null) ipcClient.setLoginReady(enabled);
    }

    public void disconnect() {
        setIpcEnabled(false);
        if (connection != null) {
            this.connection.disconnect();
        }
    }

    public void sendBytes(byte[] buffer) {
        // Set before the async send is queued and cleared again in deliver.
        sending = true;
        sendAsync(buffer);
    }

    public boolean isSending() {
        return sending;
    }

    public void writeIpc(byte[] data) {
        ipcClient.sendData(data);
    }

    public void deliver(byte[] data) {
        ipcClient.sendLogin(data);
        this.sending = false;
    }

    public void setState(int state) {
        if (ipcClient != null) ipcClient.sendCommand(state);
    }

    public void startService() {
        // Skips the call when the heartbeat is already on, so enabling is not repeated.
        if (HeartbeatScheduler.getInstance().getHeartbeatEnabled()) return;
        HeartbeatScheduler.getInstance().setHeartbeatEnabled(true, context);
    }

    public void stopService() {
        HeartbeatScheduler.getInstance().setHeartbeatEnabled(false, context);
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void reset() {
        connection= null;
        keepAlive = false;
        // State codes sent over IPC, as MainProcessConnection reads them: 100 connecting (here),
        // 203 connected and ready for the IM login, 202 error (reconnecting), 200 disconnected or
        // closed.
        setState(100);
        setIpcEnabled(false);
    }

    public void onConnected(AbstractConnection connection) {
        this.connection = connection;
        // Keep-alive is on only when the device is on mobile data at connect time.
        keepAlive = ConnectHelper.isMobileConnected(context);
        setState(203);
        // Cancels any pending reconnect, since the link is now up.
        this.stop();
    }

    public void resume() {
        if (this.isConnected()) {
            this.onConnected(connection);
        } else {
            this.setSuspended(true);
        }

    }

    public void onDisconnected() {
        this.connection = null;
        this.keepAlive = false;
        this.setState(200);
        setIpcEnabled(false);

    }

    public void onError(Exception e) {
        this.connection  = null;
        this.keepAlive = false;
        this.setState(202);
        // Unlike onDisconnected and onClosed, an error also asks Reconnector to reconnect.
        this.setSuspended(false);
        setIpcEnabled(false);

    }

    public void onClosed() {
        this.connection = null;
        this.keepAlive = false;
        this.setState(200);
        setIpcEnabled(false);
    }
}
