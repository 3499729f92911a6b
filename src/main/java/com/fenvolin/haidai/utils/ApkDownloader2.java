/*
 * Downloads an APK from a URL on a background thread into a directory under the app's files dir,
 * optionally showing a progress notification, then hands the file to the system installer through
 * a FileProvider URI. start validates the URL and storage, records the URL in a static set shared
 * by all instances, and launches DownloadStarter, which calls downloadFile and then cleanOldFiles.
 * downloadFile sets notificationId and apkFileName, and install later reads them, so install only
 * finds a file after a download has run. Protected methods such as isSilent, getDownloadDir and
 * getApkFileName let subclasses change the text, location, naming and whether any toast or
 * notification appears.
 */
package com.fenvolin.haidai.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.fenvolin.haidai.R;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.net.HttpClientFactory;
import com.fenvolin.net.request.UrlRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

public class ApkDownloader2 {

    protected static final Logger2 logger = LoggerFactory2.getLogger();

    protected Context context;

    private NotificationManager notificationManager;

    private Notification notification;

    /**
     * Derived from the clock in downloadFile; it identifies the notification to update or cancel
     * and, by default, also names the APK file.
     */
    private int notificationId;

    /**
     * Null until downloadFile runs; install and the error cleanup rebuild the file path from it.
     */
    private String apkFileName;

    private String appName;

    String url;

    Handler handler;

    /**
     * Shared by all instances: start adds the URL before launching the thread, and
     * checkPreconditions rejects any URL already present.
     */
    static Set<String> downloadingUrls = new HashSet<String>();


    /**
     * @param url     下载链接
     * @param appName app 名字
     */
    public ApkDownloader2(Context context, String url, String appName) {
        this.context = context;
        this.url = url;
        this.appName = appName;
        this.handler = new DownloadHandler(this);
    }

    protected String getPreparingText() {
        return "正准备下载应用……";
    }

    /**
     * Depends on notificationId having been set first; for example, an id of 12345 gives
     * "android_12345.apk".
     */
    protected String getApkFileName() {
        return "android_" + notificationId + ".apk";
    }

    protected boolean isSilent() {
        return false;
    }

    /**
     * Multiplies block size by free blocks on external storage and compares the result with 1 MiB;
     * for example, 4096-byte blocks with 200 free give 819,200 bytes, which counts as low.
     */
    protected boolean isStorageLow(Context context) {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return (blockSize * availableBlocks < 1024 * 1024);
    }

    /**
     * Resolves to <filesDir>/geili/apk. Every write, install and cleanup path is rebuilt from this
     * value, so an override moves all of them together.
     */
    protected String getDownloadDir(Context context) {
        return context.getFilesDir().getPath() + File.separator +"geili" + File.separator + "apk";
    }

    protected boolean requiresSdCard() {
        return true;
    }

    protected void installIfExists(File path) {
        if (path != null && path.exists()) {
            installApk(path);
        }
    }

    /**
     * The URL enters downloadingUrls on the calling thread before the worker starts, so a second
     * start for the same URL fails the precondition check.
     */
    public void start() {
        if (checkPreconditions()) {
            if (isDownloaded()) {
                logger.debug("file["+url+"] has download");
            } else {
                downloadingUrls.add(this.url);
                new Thread(new DownloadStarter(this)).start();
                showToast(getPreparingText());
            }
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops. A missing download
     * directory is created before the storage test.
     */
    private boolean checkPreconditions() {
        if (TextUtils.isEmpty(url)) {
            showToast("下载链接无效，下载失败……");
            return false;
        }
        if (downloadingUrls.contains(url)) {
            showToast("该应用正在下载……");
            return false;
        }

        if (requiresSdCard() && !FileUtils.isExternalStorageMounted()) {
            showToast("SD卡未准备好，请插入SD卡后重试");
            return false;
        }

        File file = new File(getDownloadDir(context));
        if (!file.exists()) file.mkdirs();
        if (isStorageLow(context)) {
            showToast("磁盘空间不足，请删除部分文件后重试");
            return false;
        }
        return true;
    }

    protected boolean isDownloaded() {
        return false;
    }


    /**
     * Runs on the worker thread started by DownloadStarter. It returns true only after a 200
     * response has been fully written to disk.
     */
    boolean downloadFile(final String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        logger.info("start to download file，url[" + url + "]");
        // id 取系统当前时间
        notificationId = Math.abs((int) System.currentTimeMillis());
        // The millisecond clock is truncated to int and made non-negative by Math.abs, except
        // Integer.MIN_VALUE, which Math.abs leaves negative. The id must be set before
        // getApkFileName, which builds the default name from it.
        apkFileName = getApkFileName();
        // In silent mode notificationManager and notification stay null, which is why every later
        // use of them is guarded by isSilent.
        if (!isSilent()) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification(
                    android.R.drawable.stat_sys_download, "开始下载", 1);
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // remoteView
            RemoteViews contentView = new RemoteViews(
                    context.getPackageName(), R.layout.download_notify);
            contentView.setProgressBar(R.id.progress, 100, 0, false);
            contentView.setTextViewText(R.id.progress_text, "0%");
            contentView.setTextViewText(R.id.title, context.getResources().getString(R.string.app_name));
            contentView.setTextViewText(R.id.desc, getNotificationTitle(appName));

            notification.contentView = contentView;
            notification.contentView.setImageViewResource(R.id.image, R.drawable.ht_notification_icon);
        }

        File file = new File(getDownloadDir(context), apkFileName);
        // Any file left under the same name is removed, so the chunked writes below, which all
        // target this name, start from nothing.
        if (file.exists()) {
            file.delete();
        }
        HttpResponse response = null;

        InputStream inputStream = null;
        ByteArrayOutputStream outStream = null;
        try {
            response = HttpClientFactory.execute(new UrlRequest(AppUtils.getContext(),url));
            HttpEntity entity = response.getEntity();
            // This return and the one for a non-200 status skip the handler message at the end of
            // the method; only the exception path reaches it.
            if (entity == null) {
                logger.debug("http entity is null, request:" + url);
                return false;
            }
            // 检查http的status code
            //statusline包含http版本号status code和原因
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                inputStream = response.getEntity().getContent();
                // 文件总大小
                long total = entity.getContentLength();
                long totalReaded = 0;
                int readCount = 0;
                int bytesRead = 0;
                int buffersize = 8192;
                byte[] buffer = new byte[buffersize];
                outStream = new ByteArrayOutputStream();
                //8Kb
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, bytesRead);
                    // Bytes collect in memory and are flushed to the file once the buffer passes 1
                    // MiB, so about 1 MiB plus one 8 KiB read is held at most. The loop ends when
                    // read returns 0 or -1.
                    final int D = 1024 * 1024 * 1;
                    // 缓冲超过1M时先写入文件
                    if (outStream.size() > D) {
                        FileUtils.writeBytes(getDownloadDir(context), apkFileName, outStream.toByteArray(), true);
                        outStream.close();
                        outStream = new ByteArrayOutputStream();
                    }

                    if (!isSilent()) {
                        totalReaded += bytesRead;
                        // 减少回调，每50次回调一次
                        if (readCount++ % 50 == 0) {
                            // Updates happen on reads 0, 50, 100 and so on, which with full 8 KiB
                            // reads is roughly every 400 KiB. total comes from getContentLength,
                            // which is negative when the length is unknown. For example, 500,000
                            // of 2,000,000 bytes gives 25%.
                            int progress = (int) (totalReaded * 100.0f / total);
                            //更新进度条
                            notification.contentView.setProgressBar(R.id.progress,
                                    100, progress, false);
                            notification.contentView.setTextViewText(
                                    R.id.progress_text, String.valueOf(progress)
                                            + "%");
                            notificationManager.notify(notificationId,
                                    notification);
                        }
                    }
                }
                // Writes whatever is left in the buffer after the last flush, which may be empty.
                FileUtils.writeBytes(getDownloadDir(context), apkFileName, outStream.toByteArray(), true);
                if (!isSilent()) {
                    //下载完成
                    notification.contentView.setProgressBar(R.id.progress,
                            100, 100, false);
                    notification.contentView.setTextViewText(
                            R.id.progress_text, String.valueOf(100) + "%");
                    notification.contentView.setTextViewText(R.id.desc,
                            "下载完成");
                    notification.icon = android.R.drawable.stat_sys_download_done;
                    notificationManager.notify(notificationId, notification);
                }
                // On success the handler gets 101 here, and DownloadStarter then sends 100.
                handler.sendEmptyMessage(101);
                return true;
            } else {
                logger.debug("download apk[" + url + "] error，response code："
                        + response.getStatusLine().getStatusCode());
                return false;
            }
        } catch (Exception e) {
            logger.error("download apk file error", e);
            // Removes the partial file so no truncated APK stays in the download directory.
            File brokenFile = new File(getDownloadDir(context),
                    apkFileName);
            if (brokenFile.exists()) {
                brokenFile.delete();
            }

            if (!isSilent()) {
                // 清理notification
                notificationManager.cancel(notificationId);
                // The toast is posted through UiUtils rather than shown directly from this worker
                // thread.
                UiUtils.post(new FailureToastTask(this));
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e1) {
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e1) {
                }
            }
        }
        handler.sendEmptyMessage(101);
        return false;
    }


    /**
     * Before any download apkFileName is null, so the File constructor throws
     * NullPointerException, and the catch only logs it.
     */
    final void install() {
        try {
            if (!isSilent()) {
                notificationManager.cancel(notificationId);
            }
            File path = new File(getDownloadDir(context), apkFileName);
            installIfExists(path);
        } catch (Exception ex) {
            logger.error("install download apk file error", ex);
        }
    }

    private String getNotificationTitle(String appName) {
        // A null or empty appName falls back to the app's own name followed by a generic "an app
        // is downloading" text.
        return TextUtils.isEmpty(appName) ?
                context.getResources().getString(R.string.app_name) + "：一个应用正在下载" : appName;
    }


    protected void showToast(String text) {
        if (!isSilent()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The authority must match a FileProvider declared for the package with a path covering the
     * file, or getUriForFile throws IllegalArgumentException. NEW_TASK allows starting from the
     * application context, and the read grant lets the installer open the content URI.
     */
    public static void installApk(File path) {
        Uri uri = FileProvider.getUriForFile(AppUtils.getContext(), AppUtils.getContext().getPackageName() + ".updatefileprovider", path);
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        it.setDataAndType(uri, "application/vnd.android.package-archive");
        AppUtils.getContext().startActivity(it);
    }

    /**
     * Runs after every download attempt from DownloadStarter and deletes expired APKs in the
     * download directory.
     */
    final void cleanOldFiles() {
        // 每次检查文件，便于删除一周之前没删掉的老文件
        String dir = getDownloadDir(context);
        File targetDir = new File(dir);
        if (targetDir != null && targetDir.exists()) {
            String[] names = targetDir.list();
            for (int i = 0; i < names.length; ++i) {
                deleteIfExpired(names[i]);
            }
        }
    }

    private void deleteIfExpired(String name) {
        if (name.endsWith(".apk")) {
            try {
                if (!TextUtils.isEmpty(name)) {
                    long time = new File(getDownloadDir(context), name).lastModified();
                    // The limit is 604,800,000 ms, seven days, which still fits in int. A file
                    // last modified eight days ago is deleted, while the one just downloaded is
                    // kept.
                    if (System.currentTimeMillis() - time > 7 * 24 * 3600 * 1000) {
                        File file = new File(getDownloadDir(context), name);
                        if (file.exists()) {
                            file.delete();
                            logger.debug("has delete a older file");
                        }
                    }
                }
            } catch (Exception e) {

            }

        }
    }
}
