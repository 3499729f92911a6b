/*
 * Runs the update check's GET, downloads the update APK and hands it to the system installer.
 * Every network job runs on one shared single-thread executor, so the check and any downloads
 * queue behind each other in the order they were submitted. startUpdate either installs a cached
 * file at once or queues download, whose DownloadListener feeds both the progress notification and
 * an optional Messenger. install builds the ACTION_VIEW intent with a content URI or a file URI,
 * depending on the API level.
 */
package com.jalnelix.wdupdate.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Download and install of the update APK. The APK of a URL is kept under files/update/ with a
 * name made from the URL; it is written to a .tmp file first, so a file under the final name is
 * complete.
 */
public class UpdateUtils {
    /**
     * A single thread, so a download never runs alongside the update check or another download.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static void runOnWorker(Runnable runnable) {
        worker.execute(runnable);
    }

    static File getApkFile(Context context, String apkUrl) {
        File dir = new File(context.getFilesDir(), "update");
        // Names the file by the hex of the URL's hashCode, so the same URL always maps to the same
        // file; "abc" hashes to 96354, giving 17862.apk. String.valueOf turns a null URL into the
        // text "null" instead of throwing.
        return new File(dir, Integer.toHexString(String.valueOf(apkUrl).hashCode()) + ".apk");
    }

    public static boolean isApkReady(Context context, String apkUrl) {
        // A null URL counts as not ready. Otherwise any regular file under the final name is taken
        // as the finished APK.
        return apkUrl != null && getApkFile(context, apkUrl).isFile();
    }

    /**
     * Installs at once when the APK is already there; otherwise downloads it with a progress
     * notification, which installs when the download is done. The messenger, when given, gets
     * what=0 with the progress in arg1 and what=1 with the result code in arg1.
     */
    public static void startUpdate(Context context, final UpdateResponse response, final Messenger messenger) {
        // The application context outlives the calling screen, and the worker and notification may
        // keep it after that screen is gone.
        final Context appContext = context.getApplicationContext();
        // A cached APK skips the download, so neither the notification nor the messenger hears
        // anything.
        if (isApkReady(appContext, response.apkUrl)) {
            install(appContext, getApkFile(appContext, response.apkUrl).getAbsolutePath());
            return;
        }
        // Created on the calling thread before the job is queued; the listener below drives it
        // from the worker.
        final UpdateNotification notification = new UpdateNotification(appContext);
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker, so the download waits behind any update check that is still
                // queued.
                download(appContext, response.apkUrl, new DownloadListener() {
                    @Override
                    public void onStart() {
                        notification.onStart();
                    }

                    @Override
                    public void updateProgress(int progress) {
                        notification.updateProgress(progress);
                        send(messenger, 0, progress);
                    }

                    @Override
                    public void onFinish(int resultCode, String apkPath) {
                        notification.onFinish(resultCode, apkPath);
                        send(messenger, 1, resultCode);
                    }
                });
            }
        });
    }

    private static void send(Messenger messenger, int what, int arg1) {
        // A null messenger simply means no one outside the notification follows the download.
        if (messenger == null) {
            return;
        }
        try {
            // what and arg1 carry the report; arg2 is always 0.
            messenger.send(Message.obtain(null, what, arg1, 0));
        } catch (RemoteException e) {
            // the screen that asked is gone
        }
    }

    /**
     * Runs on the calling thread. Progress is reported each time the percentage changes.
     */
    static void download(Context context, String apkUrl, DownloadListener listener) {
        File apk = getApkFile(context, apkUrl);
        // The partial file sits next to the final one, e.g. 17862.apk.tmp, so a rename within the
        // directory finishes it.
        File tmp = new File(apk.getPath() + ".tmp");
        listener.onStart();
        HttpURLConnection connection = null;
        try {
            // The result of mkdirs is not checked; if the directory is still missing, opening the
            // temp file throws and the download ends with 500.
            apk.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(apkUrl).openConnection();
            // Connect timeout 15 s; the 30 s read timeout applies to each read, not to the whole
            // download.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 is turned into an IOException so that it takes the same
            // cleanup path as a network error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // getContentLength gives -1 when the length is unknown, which disables both progress
            // reports and the length check below.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Uses long arithmetic so done*100 cannot overflow. With total 2,000,000
                        // and done 8,192, the percentage is 819,200,000 / 2,000,000 = 409
                        // integer-divided down to 0; that 0 is still reported because last starts
                        // at -1.
                        int progress = (int) (done * 100 / total);
                        // Reports only when the percentage changes, at most once per value from 0
                        // to 100.
                        if (progress != last) {
                            last = progress;
                            listener.updateProgress(progress);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // A body shorter or longer than the announced length is rejected before the rename, so
            // a truncated file never gets the final name.
            if (total > 0 && tmp.length() != total) {
                throw new IOException("incomplete download");
            }
            if (!tmp.renameTo(apk)) {
                throw new IOException("cannot rename " + tmp);
            }
        } catch (IOException e) {
            // Removes the partial file so that the next attempt starts clean; the listener gets
            // 500 and no path.
            tmp.delete();
            listener.onFinish(500, null);
            return;
        } finally {
            // Disconnects on success and failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Lies outside the try, so success is reported only after the disconnect, and an exception
        // thrown by the listener is not turned into a 500.
        listener.onFinish(200, apk.getAbsolutePath());
    }

    /**
     * Hands the APK to the system installer.
     */
    public static void install(Context context, String apkPath) {
        File apk = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest, and files/update
            // must be within its configured paths, or getUriForFile throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", apk);
            // Lets the installer read the content URI it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Required because startUpdate passes the application context, which is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads the whole body into memory and decodes it as UTF-8; any status other than 200 throws,
     * and the caller turns that into a failed check.
     */
    static String httpGet(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            // Unlike the download, both timeouts are 15 s here, since the body is a short check
            // answer.
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
