package com.fenvolin.lib.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvolin.lib.util.CmpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Holds the application's context for the base libraries, their debug switches, and the small
 * helpers they share: sessions, network state, files.
 */
public class ContextHolder {

    /** The context handed to {@link #setContext}. */
    public static Context context;
    /** Its application context. */
    public static Context appContext;
    public static boolean debug = false;
    /** Reports send the identity's altSuid as "suid" instead of its suid. */
    public static boolean useAltSuid = false;

    /** A pause longer than this starts a new session. */
    static final long SESSION_CONTINUE_MILLIS = 30 * 1000;
    static final String KEY_SESSION_SAVE_TIME = "session_save_time";

    private ContextHolder() {
    }

    public static void setContext(Context ctx) {
        if (ctx == null) {
            return;
        }
        context = ctx;
        appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        CmpUtils.mContext = appContext;
    }

    public static Context getContext() {
        return appContext != null ? appContext : context;
    }

    /** True when the last session was saved more than 30 s ago (or never). */
    public static boolean isNewSession(Context ctx) {
        long saved = PrefsHelper.getLong(ctx, KEY_SESSION_SAVE_TIME);
        return System.currentTimeMillis() - saved > SESSION_CONTINUE_MILLIS;
    }

    public static String generateSessionId(Context ctx) {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getActivityName(Context ctx) {
        return ctx instanceof Activity ? ctx.getClass().getName() : "";
    }

    public static boolean isNetworkAvailable(Context ctx) {
        if (ctx == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Reports go out only while there is a network. */
    public static boolean isReportAllowed(Context ctx) {
        return isNetworkAvailable(ctx);
    }

    /** The app's log folder (made if missing), null without a context. */
    public static String getLogDirectory(Context ctx) {
        if (ctx == null) {
            return null;
        }
        File dir = new File(ctx.getFilesDir(), "log");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /** The file's text (UTF-8), null if it cannot be read. */
    public static String readFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /** Writes (or appends) the text as UTF-8; false if that fails. */
    public static boolean writeFile(String path, String content, boolean append) {
        OutputStream out = null;
        try {
            File parent = new File(path).getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(path, append);
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }
}
