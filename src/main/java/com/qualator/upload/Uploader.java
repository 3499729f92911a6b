/*
 * Process-wide entry point for uploads. init configures it once from a Context. uploadFile and
 * uploadBytes then return an id at once and hand the work to background tasks that call UploadApi.
 * getHost, getHttpClient and setHttps throw IllegalStateException until init has run. The host is
 * a string resource formatted with the scheme, and the OkHttp client carries OriginInterceptor and
 * 30-second read, write and connect timeouts.
 */
package com.qualator.upload;

import android.content.Context;

import com.qualator.upload.api.UploadApi;
import com.qualator.upload.interceptor.OriginInterceptor;
import com.qualator.upload.model.UploadResult;
import com.qualator.upload.util.MainThreadCallback;
import com.qualator.upload.util.TaskExecutor;
import com.qualator.upload.util.UploadEnvironment;
import com.qualator.upload.util.UploadUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * A simple singleton pattern for uploader.
 */
public class Uploader {

    /**
     * Volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed Uploader.
     */
    private static volatile Uploader instance = null;

    private Context appContext;
    private String host;
    private OkHttpClient httpClient;
    private String appKey;
    /**
     * Before init this only affects getScheme; init overwrites it.
     */
    private boolean useHttps = true;
    private boolean initialized = false;

    public static Uploader getInstance() {
        if (instance == null) {
            synchronized (Uploader.class) {
                if (instance == null) {
                    instance = new Uploader();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        init(context, true);
    }

    /**
     * Once initialized, later calls return at once even with a different useHttps, so setHttps is
     * the way to change the scheme afterwards.
     */
    public synchronized void init(Context context, boolean useHttps) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (initialized) {
            return;
        }
        // Keeps the application context rather than the one passed in, so the singleton does not
        // hold on to a shorter-lived Context.
        this.appContext = context.getApplicationContext();
        this.appKey = UploadUtils.channelName(context);
        this.useHttps = useHttps;
        // The scheme fills the format argument of upload_host, so useHttps true passes https: and
        // false passes http:.
        this.host = context.getString(R.string.upload_host, getScheme());
        this.httpClient = new OkHttpClient.Builder()
                .addInterceptor(new OriginInterceptor())
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .build();
        // init
        UploadEnvironment.getInstance().init(context);
        // Set last, so the init checks pass only after every field above has been assigned.
        initialized = true;
    }

    public String getScheme() {
        return useHttps ? "https:" : "http:";
    }

    /**
     * Unlike the other getters there is no init check, so this returns null before init.
     */
    public String getAppKey() {
        return appKey;
    }

    public String getHost() {
        if (!initialized) {
            throw new IllegalStateException("you must init before");
        }
        return host;
    }

    public OkHttpClient getHttpClient() {
        if (!initialized) {
            throw new IllegalStateException("you must init before");
        }
        return httpClient;
    }

    public void setHttps(boolean useHttps) {
        if (!initialized) {
            throw new IllegalStateException("you must init before");
        }
        this.useHttps = useHttps;
        // Only the host is rebuilt; the existing httpClient is kept.
        this.host = appContext.getString(R.string.upload_host, getScheme());
    }

    /**
     * wrap callback to a new MainThreadCallback object.
     *
     * @param cb wrapped callback
     * @see {@link MainThreadCallback#MainThreadCallback(UploadCallback)}
     */
    public <T> UploadCallback<T> wrapCallback(UploadCallback<T> cb) {
        UploadCallback<T> callback = null;
        // A null callback stays null, and one that is already a MainThreadCallback is returned as
        // it is, so it is never wrapped twice.
        if (cb == null) {
            return null;
        } else if (cb instanceof MainThreadCallback) {
            callback = cb;
        } else {
            callback = new MainThreadCallback<T>(cb);
        }
        return callback;
    }

    /**
     * upload file, returns the upload id.
     */
    public String uploadFile(File file, UploadCallback<UploadResult> callback) {
        // The id is made before the task is queued, so the caller can match it with the later
        // callback.
        final String uploadId = UploadApi.generateId();
        final Runnable task = new FileUploadTask(this, uploadId, file, callback);
        TaskExecutor.executeBackground(task);
        return uploadId;
    }

    /**
     * upload bytes, returns the upload id.
     */
    public String uploadBytes(byte[] bytes, UploadCallback<UploadResult> cb) {
        final String uploadId = UploadApi.generateId();
        final Runnable task = new BytesUploadTask(this, uploadId, bytes, cb);
        TaskExecutor.executeBackground(task);
        return uploadId;
    }

}
