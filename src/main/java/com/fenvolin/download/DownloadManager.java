/*
 * Runs URL downloads one at a time on a single background thread, reached through one process-wide
 * instance. download queues a task that calls fetch and then informs the listener on that worker
 * thread. Success means fetch returned no reason.
 */
package com.fenvolin.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a URL to a file in the background: the body goes to a temporary file beside the
 * target, which replaces the target only once complete.
 */
public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();

    /**
     * With a single worker thread, queued downloads run in submission order and never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static DownloadManager getInstance() {
        return instance;
    }

    public void download(final String url, final String path, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String error = fetch(url, new File(path));
                // A null listener is allowed; the download still runs without a report.
                if (listener != null) {
                    listener.onDownloadFinished(error == null, error);
                }
            }
        });
    }

    /** null when the file is complete, else the reason. */
    static String fetch(String url, File target) {
        // The temporary file sits next to the target, so /x/app.apk is written as /x/app.apk.tmp
        // and the rename stays inside one directory.
        File tmp = new File(target.getPath() + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            // Any status other than 200, for example 404, returns "HTTP 404" and writes nothing.
            if (code != HttpURLConnection.HTTP_OK) {
                return "HTTP " + code;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            // renameTo may not overwrite an existing file, so the old target is deleted first.
            if (target.exists() && !target.delete()) {
                return "cannot replace " + target;
            }
            if (!tmp.renameTo(target)) {
                return "cannot write " + target;
            }
            return null;
        } catch (Exception e) {
            // The partial temporary file is removed, and String.valueOf(e) becomes the reason.
            tmp.delete();
            return String.valueOf(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
