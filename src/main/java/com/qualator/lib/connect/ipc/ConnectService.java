/*
 * Service hosting the connect side: on creation it gets the connection singleton and starts the
 * facade's connection, and every bind returns that singleton's stub binder.
 */
package com.qualator.lib.connect.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenvolin.lib.log.Logger2;
import com.qualator.lib.connect.core.ConnectionFacade;
import com.qualator.lib.connect.support.ConnectHelper;

public class ConnectService extends Service {

    protected Logger2 logger = ConnectHelper.getLog();
    public ConnectProcessConnection connectManager;
    public ConnectionFacade connectHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        connectManager = ConnectProcessConnection.getInstance(this);
        connectHelper = ConnectionFacade.getInstance(getApplicationContext());
        connectHelper.connect();
        logger.info("connect process service has created");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With this value the system does not recreate the service after killing it unless start
        // requests are pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return connectManager.getBinder();
    }

    @Override
    public void onRebind(Intent intent) {

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind instead of onBind when clients bind again
        // after all of them had unbound.
        return true;
    }
}
