/*
 * Main-process endpoint of the link: it starts and binds ConnectService, and when the bind
 * succeeds it swaps messengers through the AIDL interface and signals the connect process with
 * command 1. Commands received back reach the ConnectHelper given at creation as notifications.
 * Session queries go over the AIDL interface, and a missing interface or a failed call triggers
 * onUnbind, which reconnects once a first bind has succeeded. Only one instance is kept; later
 * getInstance calls return it and ignore their arguments.
 */
package com.qualator.lib.connect.ipc;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.qualator.lib.connect.ConnectHelper;
import com.qualator.lib.connect.support.ProcessUtils;

public class MainProcessConnection extends IpcConnection {

    private static MainProcessConnection instance = null;
    /**
     * Set by AidlServiceConnection on bind and cleared on disconnect; null means there is no
     * usable binding.
     */
    ConnectAidlInterface aidlService = null;
    private ServiceConnection serviceConnection = new AidlServiceConnection(this);
    private ConnectHelper helper;

    private MainProcessConnection(ConnectHelper helper, Context context) {
        super(context);
        this.helper = helper;
    }

    public static MainProcessConnection getInstance(ConnectHelper helper, Context context) {
        if (instance == null)
            instance = new MainProcessConnection(helper, context);
        return instance;
    }

    @Override
    public synchronized void connect() {

        // Other processes return without binding, so only the main process holds the binding.
        if (!ProcessUtils.isMainProcess(context)) {
            logger.debug("only main process can bind connect service : " + com.qualator.lib.connect.support.ConnectHelper.getProcessName(this.context));
            return;
        }

        logger.debug("main process start to bind connect process : " + com.qualator.lib.connect.support.ConnectHelper.getProcessName(this.context));
        Intent service_i = new Intent(context, ConnectService.class);

        // The service is started as well as bound, and it is started here only when the connect
        // process is not already running.
        if (!isRemoteProcessRunning()) {
            com.qualator.lib.connect.support.ConnectHelper.startServiceSafely(context, service_i);
        }

        // A previous binding is released before rebinding with the same ServiceConnection.
        if (aidlService != null) {
            com.qualator.lib.connect.support.ConnectHelper.unbindServiceSafely(context, serviceConnection);
        }

        com.qualator.lib.connect.support.ConnectHelper.bindServiceSafely(context, service_i, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onConnected() {
        try {
            logger.debug("main process bind success");
            // The connect process's messenger becomes remoteMessenger and ours is registered
            // there. Command 1 then tells the connect process the link is up. A RemoteException
            // starts a reconnect through onUnbind.
            remoteMessenger = aidlService.getMessenger();
            aidlService.setMessenger(localMessenger);
            sendCommand(1);
            logger.debug("main process send 'BIND_SUCCESS' message to connect process");
        } catch (RemoteException e) {
            e.printStackTrace();
            listener.onUnbind();
        }
    }

    @Override
    public void onCommand(int command, byte[] data) {

        logger.debug("main process received command : " + command);
        switch (command) {
            // Both data commands, 2 and 3, reach the helper as message payloads; the other codes
            // are plain notifications, and unknown codes are ignored.
            case 2:
            case 3:
                helper.notifyMessage(data);
                break;
            case 100:
                helper.notifyConnect();
                break;
            case 200:
                helper.notifyDisconnect();
                break;
            case 201:
                helper.notifyHeartBeatStart();
                break;
            case 202:
                helper.notifyHeartBeatStop();
                break;
            case 203:
                helper.notifyIMLogin();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean isSessionValid() {
        boolean result = false;
        // With no binding, onUnbind reconnects if a bind once succeeded, and false is returned.
        if (aidlService == null) {
            listener.onUnbind();
        } else {
            try {
                result = aidlService.isSessionValid();
            } catch (RemoteException e) {
                e.printStackTrace();
                logger.error("request is connect error ", e);
                listener.onUnbind();
            } catch (Exception e) {
                logger.error("request is connect error ", e);
                listener.onUnbind();
            }
        }
        // false whenever the query could not be made.
        return result;
    }

    @Override
    public boolean isSessionAlive() {
        boolean isReady = false;
        if (aidlService == null)
            listener.onUnbind();
        else {
            try {
                isReady = aidlService.isSessionAlive();
            } catch (RemoteException e) {
                e.printStackTrace();
                listener.onUnbind();
            } catch (NullPointerException e) {
                e.printStackTrace();
                listener.onUnbind();
            }
        }
        return isReady;
    }

    @Override
    public String getProcessName() {

        // Names the connect process, which isRemoteProcessRunning looks for.
        return com.qualator.lib.connect.support.ConnectHelper.getConnectProcessName(this.context);

    }
}
