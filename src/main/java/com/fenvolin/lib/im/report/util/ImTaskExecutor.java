package com.fenvolin.lib.im.report.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fenvolin.lib.common.DeviceInfo;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work of the IM library, and the device and activity helpers its tasks need.
 */
public class ImTaskExecutor {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * The device as the login request reports it: app version, build, channel and network type.
     */
    public static String getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("app_version", DeviceInfo.getAppVersion(context));
            json.put("build", DeviceInfo.getBuild(context));
            json.put("channel", DeviceInfo.getChannel(context));
            json.put("network", DeviceInfo.getNetworkType(context));
            json.put("platform", "android");
        } catch (Exception e) {
            // a field that cannot be read is left out
        }
        return json.toString();
    }

    /**
     * Starts the activity only when one resolves the intent; a failure to start is ignored.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // no activity or not allowed from this context
        }
    }

    /** Whether the app holds the permission. */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Registers a receiver of the app's own broadcasts, not exported where the platform asks. */
    public static void registerOwnReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /** Whether some activity answers the intent. */
    public static boolean canResolveIntent(Context context, Intent intent) {
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
