/*
 * Link endpoint for the connect process. It serves a ConnectStubImpl binder to the main process,
 * wakes the main process by starting MainProcessService, and turns commands received from the main
 * process into calls on ConnectionFacade. Only one instance is kept, created from the first
 * Context passed in.
 */
package com.qualator.lib.connect.ipc;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.qualator.lib.connect.core.ConnectionFacade;
import com.qualator.lib.connect.support.ConnectHelper;

public class ConnectProcessConnection extends IpcConnection {

    private static ConnectProcessConnection instance = null;
    /**
     * Created along with the instance, so every bind to ConnectService gets the same binder,
     * backed by the same local and remote messengers.
     */
    private final ConnectAidlStub stub = new ConnectStubImpl(this);

    private ConnectProcessConnection(Context context) {
        super(context);
    }

    public static ConnectProcessConnection getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectProcessConnection(context);
        }
        return instance;
    }

    public IBinder getBinder() {
        return stub;
    }

    @Override
    public void connect() {
        logger.debug("connect process start to wakeup main process");
        Intent intent = new Intent(context, MainProcessService.class);
        // Reconnecting from this side only starts the main process service; the binding itself is
        // done by MainProcessConnection.
        ConnectHelper.startServiceSafely(context, intent);
    }


    @Override
    protected void onConnected() {
        ConnectionFacade.getInstance(context).toggleConnection();
        logger.debug("connect process received bind success message  ");
    }

    @Override
    public void onCommand(int command, byte[] data) {
        logger.debug("connect process received command : " + command);
        switch (command) {
            case 1:
                listener.onBindSuccess();
                break;
            case 2:
                ConnectionFacade.getInstance(context).sendAsync(data);
                break;
            case 3:
                ConnectionFacade.getInstance(context).sendBytes(data);
                break;
            case 4:
                // setLoginReady(true) runs onRebind, which sends command 4 back and flushes the
                // data queued before login.
                setLoginReady(true);
                break;
            case 800:
                ConnectionFacade.getInstance(context).startService();
                break;
            case 801:
                ConnectionFacade.getInstance(context).stopService();
                break;
            case 802:
                ConnectionFacade.getInstance(context).restart();
                break;
            case 803:
                ConnectionFacade.getInstance(context).disconnect();
                ConnectionFacade.getInstance(context).stopService();
                break;
            default:
        }
    }

    @Override
    public boolean isSessionValid() {
        return ConnectionFacade.getInstance(context).isConnected();
    }

    @Override
    public boolean isSessionAlive() {
        return ConnectionFacade.getInstance(context).isReady();
    }

    @Override
    public String getProcessName() {
        return ConnectHelper.getPackageName(context);
    }

}
