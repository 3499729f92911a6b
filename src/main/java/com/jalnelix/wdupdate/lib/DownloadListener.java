package com.jalnelix.wdupdate.lib;

/**
 * Progress of the APK download started by UpdateUtils.startUpdate. onFinish gets 200 and the APK
 * path, or 500 and null when the download failed.
 */
public interface DownloadListener {
    void onStart();

    void updateProgress(int progress);

    void onFinish(int resultCode, String apkPath);
}
