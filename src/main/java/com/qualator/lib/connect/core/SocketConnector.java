/*
 * Singleton that builds the socket link and completes the login handshake. connectAsync queues a
 * ConnectRunnable on a static single-thread executor, and connect is synchronized, so attempts
 * never overlap. A successful attempt opens a SocketConnection and sends a login packet. It then
 * waits for the "shake_hand" key to be released through KeyedBlocker before marking itself
 * connected and notifying ConnectionFacade. A missing server address ends with onClosed; other
 * failures ask the facade to schedule a reconnect.
 */
package com.qualator.lib.connect.core;

import android.content.Context;

import com.fenvolin.lib.log.Logger2;
import com.qualator.lib.connect.CryptoUtil;
import com.qualator.lib.connect.ConnectException;
import com.qualator.lib.connect.ConnectConfig;
import com.qualator.lib.connect.ConnectMonitor;
import com.qualator.lib.connect.support.ConnectHelper;
import com.jalnelix.live.base.tools.NetworkUtils;

import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SocketConnector {
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static SocketConnector instance;
    Logger2 logger;
    private SocketConnection connection;
    /**
     * Set true only after the handshake succeeds, so an open socket still awaiting the handshake
     * reports not connected.
     */
    private volatile boolean connected = false;
    private Context context;


    private SocketConnector(Context context) {
        this.logger = ConnectHelper.getLog();
        this.context = context;
    }

    public static SocketConnector getInstance(Context context) {
        if(instance == null) {
            instance = new SocketConnector(context);
        }

        return instance;
    }

    public void connectAsync() {
        if(this.isConnected()) {
            this.logger.debug("connect was created");
        } else {
            executor.execute(new ConnectRunnable(this));
        }

    }

    public synchronized boolean connect() {
        // Returns true on success or when already connected, and false after any handled failure.
        boolean ret = true;
       try {
            if(this.isConnected()) {
                this.logger.debug("connect was created");
            } else {
                ServerConfigManager.getInstance().syncServerConfig(context);
                this.logger.debug("start init socket ");
                // Resets the facade first, which publishes the connecting state and clears its
                // stored connection.
                this.onConnecting();
                this.createSocket();
                if(this.connection == null || !this.connection.isConnected()) {
                    throw new ConnectException("socket is not connect success");
                }

                this.logger.debug("socket connect success");
                // Created only after the socket is up; both failure paths destroy it again.
                PacketSender.create(this.connection.connectionId, context);
                CryptoUtil.resetKey();
                Packet handshake = PacketFactory.createLoginPacket();
                this.logger.debug("send handshake packet");
                this.connection.send(handshake);
                // Blocks for at most connectTimeout; it fails at once if another thread already
                // waits on the same key, and that failure takes the general error path.
                Object shake = KeyedBlocker.await("shake_hand", ConnectConfig.connectTimeout);
                if(shake == null) {
                    // The disconnect notifies ConnectorListener, so the facade gets onDisconnected
                    // before the general handler below asks for a reconnect.
                    this.connection.disconnect();
                    throw new RuntimeException("can\'t receive handshake response");
                }

                this.logger.debug("handshake packet send success");
                this.onConnected(this.connection);
                this.logger.debug("connect success ");
                ServerConfigManager.getInstance().resetConnectList();
            }
        } catch (ConnectException.NoServerAddressException noAddressError) {
            this.logger.error("connect error", noAddressError);
            ServerEntry entry = ServerConfigManager.getInstance().getCurrentEntry();
            // With no current entry, the failure is reported with an empty address.
            String address = entry == null ? "" : entry.address;
            ConnectMonitor.reportSocketCreateError(noAddressError.toString(), address);
            PacketSender.destroy();
            this.connected = false;
            ServerConfigManager.getInstance().reset();
            ConnectionFacade.getInstance(context).onClosed();
           ret = false;
        } catch (Exception connectError) {
            this.logger.error("connect error", connectError);
            ServerEntry entry = ServerConfigManager.getInstance().getCurrentEntry();
            String address = entry == null ? "" : entry.address;
            ConnectMonitor.reportSocketCreateError(connectError.toString(), address);
            // Disconnects only if the socket is still up, for example when KeyedBlocker rejected a
            // busy key; after the handshake-timeout disconnect this check is false.
            if(this.connection != null && this.connection.isConnected()) {
                this.connection.disconnect();
            }
            PacketSender.destroy();
            this.connected = false;
           ConnectionFacade.getInstance(context).setSuspended(false);
           ret = false;
        }
       return ret;
    }

    public boolean isConnected() {
        return this.connected && this.connection != null && this.connection.isConnected();
    }


    private void createSocket() throws ConnectException {
        ServerAddress serverAddress = this.resolveServer();
        if(serverAddress == null) {
            throw new ConnectException.NoServerAddressException();
        } else {
            try {
                // The socket errors are thrown without being declared; these let the handlers below compile
                if (false) {
                    throw (UnknownHostException) null;
                }
                if (false) {
                    throw (NoRouteToHostException) null;
                }
                if (false) {
                    throw (SocketTimeoutException) null;
                }
                // The listener is attached before connect so events during setup already reach
                // this connector. The field keeps the object even when connect fails, which is why
                // connect re-checks isConnected.
                this.connection = new SocketConnection(this.context, serverAddress);
                ConnectorListener listener = new ConnectorListener(this);
                this.connection.addListener(listener);
                this.connection.connect();
                this.logger.info("Socket connected");
            } catch (UnknownHostException unknownHostError) {
                if(!NetworkUtils.isNetworkAvailable(this.context)) {
                    throw new ConnectException("网络不可用(" + unknownHostError.getMessage() + ")");
                }

                throw new ConnectException("DNS 错误，无法连接到服务器(" + unknownHostError.getMessage() + ")");
            } catch (NoRouteToHostException noRouteError) {
                throw new ConnectException("无法连接到服务器(" + noRouteError.getMessage() + ")");
            } catch (SocketException socketError) {
                throw new ConnectException("无法与服务器建立连接(" + socketError.getMessage() + ")");
            } catch (SocketTimeoutException timeoutError) {
                throw new ConnectException("连接服务器超时(" + timeoutError.getMessage() + ")");
            } catch (Exception otherError) {
                throw new ConnectException("未知错误(" + otherError.getMessage() + ")");
            }

        }
    }

    private ServerAddress resolveServer() {
        ServerAddress serverAddress;
        // The debug preference switches to a host and port stored in preferences, with built-in
        // defaults; otherwise the entry comes from ServerConfigManager, and a null entry yields
        // null.
        if(ConnectHelper.getPrefs(this.context).getBoolean("key_debug", false)) {
            String host = ConnectHelper.getPrefs(this.context).getStringOrDefault("key_address", "10.2.28.80");
            int port = ConnectHelper.getPrefs(this.context).getInt("key_port", 2090);
            serverAddress = new ServerAddress(host, port);
        } else {
            ServerEntry connectEntry = ServerConfigManager.getInstance().getConnectEntry(context);
            if (connectEntry == null) {
                serverAddress = null;
            } else {
                logger.verbose("server info:" + connectEntry.toString());
                serverAddress = new ServerAddress(connectEntry.address, connectEntry.port);
            }
        }

        return serverAddress;
    }

    private void onConnected(AbstractConnection connection) {
        this.connected = true;
        ConnectionFacade.getInstance(this.context).onConnected(connection);
    }

    /**
     * Both event paths clear the flag before the facade updates its state.
     */
    final void onDisconnected() {
        this.connected = false;
        ConnectionFacade.getInstance(this.context).onDisconnected();
    }

    void onError(Exception e) {
        this.connected = false;
        ConnectionFacade.getInstance(this.context).onError(e);
    }

    private void onConnecting() {
        this.connected = false;
        ConnectionFacade.getInstance(this.context).reset();
    }
}
