/*
 * Started service that wakes the main process: each start command in the main process initializes
 * the ConnectHelper singleton and reports the start, and binding is refused by returning null.
 */
package com.qualator.lib.connect.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenvolin.lib.log.Logger2;
import com.qualator.lib.connect.ConnectHelper;
import com.qualator.lib.connect.ConnectMonitor;
import com.qualator.lib.connect.support.ProcessUtils;

/**
 * Main Process Service. Initializes the connect helper when started in the main process.
 *
 */
public class MainProcessService extends Service {

    private Logger2 logger = com.qualator.lib.connect.support.ConnectHelper.getLog();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ProcessUtils.isMainProcess(this)) {
            logger.debug("main process service will init connectHelper");
            ConnectHelper.getInstance(getApplicationContext()).init();
            ConnectMonitor.reportStartMainProcessService();
        }
        // Sticky, so the system recreates the service after killing it and calls onStartCommand
        // with a null intent.
        return START_STICKY;
    }
}
