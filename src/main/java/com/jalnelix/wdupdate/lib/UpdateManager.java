/*
 * Checks the update host for a newer version and decides who is told about it. checkUpdate builds
 * the check URL from the package name, the version code and an optional channel, then fetches and
 * parses it on UpdateUtils' single worker thread; deliver then posts the result to the main
 * thread. There, a set UpdateListener gets every outcome, including no update and failure. Without
 * a listener, types 1 and 2 open UpdateActivity through showUpdate unless the config is silent.
 * Host and debug are static, so they apply to the one shared instance.
 */
package com.jalnelix.wdupdate.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.fenvolin.lib.common.ContextHolder;

/**
 * Asks the update host whether a newer version of the app is out and, when one is, shows
 * UpdateActivity (or hands the answer to the listener that is set).
 */
public class UpdateManager implements Updater {
    private static final String TAG = "UpdateManager";
    /**
     * Created eagerly with the class, so every getInstance call returns the same object, and its
     * Handler is bound to the main looper from the start.
     */
    private static final UpdateManager instance = new UpdateManager();
    private static boolean debug;
    /**
     * Static and shared by every check. The worker reads it when it builds the URL, so a later
     * setHost affects checks that have not yet reached that point.
     */
    private static String host = "http://127.0.0.1:18083";

    /**
     * Holds the silent flag and the channel; this class writes only silent and reads the channel.
     */
    private final UpdateConfig config = new UpdateConfig();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * When set, it replaces the built-in prompt: deliver hands it every result and never calls
     * showUpdate.
     */
    private UpdateListener updateListener;

    public static UpdateManager getInstance() {
        return instance;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /** the update host, e.g. http://127.0.0.1:18083 */
    public static void setHost(String updateHost) {
        host = updateHost;
    }

    public void setSilent(boolean silent) {
        config.setSilent(silent);
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * Checks on a worker thread; the result reaches the listener on the main thread. Without a
     * listener a found update is shown unless the manager is silent.
     */
    public void checkUpdate() {
        // Taken on the calling thread and captured for the worker, which needs it to read the
        // package info.
        final Context context = ContextHolder.getContext();
        UpdateUtils.runOnWorker(new Runnable() {
            @Override
            public void run() {
                // Stays null when building the URL, fetching or parsing throws; deliver turns null
                // into type 500. The error is logged only in debug mode.
                UpdateResponse response = null;
                try {
                    response = JSON.parseObject(UpdateUtils.httpGet(buildCheckUrl(context)), UpdateResponse.class);
                } catch (Exception e) {
                    if (debug) {
                        Log.e(TAG, "update check failed", e);
                    }
                }
                // Called on success and on failure alike, so each check produces exactly one
                // delivery.
                deliver(response);
            }
        });
    }

    private void deliver(final UpdateResponse response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A parsed answer that lacks updateType yields 0.
                int type = response == null ? 500 : response.updateType;
                if (updateListener != null) {
                    updateListener.onUpdateResult(type, response);
                } else if ((type == 1 || type == 2) && !config.getSilent()) {
                    showUpdate(response);
                }
            }
        });
    }

    String buildCheckUrl(Context context) throws Exception {
        // Looks up this app's own package; its versionCode goes into the query.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        Uri.Builder builder = Uri.parse(host + "/update/check").buildUpon()
                .appendQueryParameter("appId", context.getPackageName())
                .appendQueryParameter("versionCode", String.valueOf(info.versionCode));
        // When the channel is null, the parameter is left out entirely rather than sent empty.
        if (config.getChannel() != null) {
            builder.appendQueryParameter("channel", config.getChannel());
        }
        return builder.build().toString();
    }

    @Override
    public void showUpdate(UpdateResponse response) {
        Context context = ContextHolder.getContext();
        Intent intent = new Intent(context, UpdateActivity.class);
        // UpdateResponse is Serializable, which lets the whole answer travel as the data extra.
        intent.putExtra("data", response);
        // Needed because the held context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
