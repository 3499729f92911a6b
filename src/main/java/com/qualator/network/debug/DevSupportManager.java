/*
 * init registers a single broadcast receiver on the application context, so it lasts as long as
 * the process. The receiver writes each name/value pair into the ExtraHeaders.PREFS file, and
 * ExtraHeaders.collect and filterHeaders read that file back.
 */
package com.qualator.network.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;

import com.qualator.network.vap.util.ExtraHeaders;

/**
 * 调试支持：收到广播ACTION_HEADER（extra name/value，value为空时删除）时写入附加请求头
 */
public class DevSupportManager {
    public static final String ACTION_HEADER = "com.qualator.network.debug.HEADER";
    private static final DevSupportManager instance = new DevSupportManager();
    private boolean initialized;

    public static DevSupportManager getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        // The flag is set under the lock before registering, so repeated init calls return early
        // and never register a second receiver.
        if (initialized) {
            return;
        }
        initialized = true;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                String name = intent.getStringExtra("name");
                // Without a name there is no preference key, so the broadcast is ignored.
                if (name == null || name.length() == 0) {
                    return;
                }
                String value = intent.getStringExtra("value");
                SharedPreferences.Editor editor = ctx.getSharedPreferences(ExtraHeaders.PREFS, Context.MODE_PRIVATE).edit();
                if (value == null || value.length() == 0) {
                    editor.remove(name);
                } else {
                    editor.putString(name, value);
                }
                // apply updates memory at once, so the next ExtraHeaders.filterHeaders call in
                // this process already sees the change.
                editor.apply();
            }
        };
        // From API 33 on, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ACTION_HEADER), Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before Android 13 a receiver cannot be registered unexported; the app's own signature permission keeps other apps out.
            context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ACTION_HEADER), context.getPackageName() + ".permission.DEV_SUPPORT", null);
        }
    }
}
