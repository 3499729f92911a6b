/*
 * Keeps a local copy of the picture named by the online config: init starts a background thread
 * running update, which clears, keeps or downloads the picture and records its URL and tag in
 * SharedPreferences, and the getters read what update stored. The in-memory enabled flag gates
 * init and getSplashImage, so it must be set before either.
 */
package com.fenvolin.lib.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.fenvolin.lib.config.OnlineConfig;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The second splash: a picture named by the online config group "splash" (keys "image", the
 * picture's URL, and "tag", handed to the click listener), downloaded at start and shown by
 * SplashImageView while the helper is enabled.
 */
public class SplashHelper {
    private static final Logger logger = LoggerFactory.getLogger("splash");

    private static boolean debug;
    private static boolean enabled;

    public static void setDebug(boolean debug) {
        SplashHelper.debug = debug;
    }

    public static void setEnabled(boolean enabled) {
        SplashHelper.enabled = enabled;
    }

    /**
     * Fetches the configured picture in the background when it is not the one stored already.
     */
    public static void init(Context context) {
        // While disabled nothing is fetched, and any stored picture is left as it is.
        if (!enabled) {
            return;
        }
        final Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // The download runs on its own thread so network and file work stay off the caller's
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                update(appContext);
            }
        }, "splash").start();
    }

    static void update(Context context) {
        String imageUrl = OnlineConfig.getValue(context, "splash", "image");
        String tag = OnlineConfig.getValue(context, "splash", "tag");
        SharedPreferences prefs = prefs(context);
        // An empty or missing URL means no splash: the file and the stored keys are removed.
        if (TextUtils.isEmpty(imageUrl)) {
            getSplashFile(context).delete();
            prefs.edit().remove("image").remove("tag").commit();
            return;
        }
        // Same URL with the file present: only the tag is refreshed, so a changed tag costs no
        // download.
        if (imageUrl.equals(prefs.getString("image", null)) && getSplashFile(context).exists()) {
            prefs.edit().putString("tag", tag).commit();
            return;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(imageUrl).openConnection();
            in = conn.getInputStream();
            // Downloading into a .tmp file first keeps the stored picture intact if the transfer
            // fails partway.
            File tmp = new File(getSplashFile(context).getPath() + ".tmp");
            out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Streams are closed before the rename so the file is complete on disk; closing again
            // in finally is harmless.
            out.close();
            in.close();
            conn.disconnect();
            // The URL is recorded only after the rename succeeds, so a failed rename leads to a
            // new download on the next start.
            if (tmp.renameTo(getSplashFile(context))) {
                prefs.edit().putString("image", imageUrl).putString("tag", tag).commit();
            }
            if (debug) {
                logger.debug("splash picture stored from " + imageUrl);
            }
        } catch (Exception e) {
            // Any failure is only logged; the previous picture and keys stay.
            logger.error("failed to fetch the splash picture", e);
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The stored picture, or null when the helper is off or there is none.
     */
    public static Bitmap getSplashImage(Context context) {
        File file = getSplashFile(context);
        if (!enabled || !file.exists()) {
            return null;
        }
        // decodeFile returns null for a file it cannot decode.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static String getSplashTag(Context context) {
        // The tag is read even while the helper is disabled.
        return prefs(context).getString("tag", null);
    }

    private static File getSplashFile(Context context) {
        return new File(context.getFilesDir(), "lib_splash.png");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("lib_splash", Context.MODE_PRIVATE);
    }
}
