/*
 * Thread that runs DeviceInfoHelper.loadInfo with its context, so the device queries happen off
 * the thread that calls init.
 */
package com.jalnelix.android.lib.ut.util;

import android.content.Context;

/**
 * 初始化设备信息的线程
 */
final class InfoLoader extends Thread {

    final Context context;

    InfoLoader(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void run() {
        DeviceInfoHelper.loadInfo(context);
    }

}
