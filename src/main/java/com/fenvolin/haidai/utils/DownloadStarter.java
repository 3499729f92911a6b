/*
 * Runs one download on its own thread, sends message 100 to the downloader's handler on success,
 * then cleans out expired APK files.
 */
package com.fenvolin.haidai.utils;

class DownloadStarter implements Runnable {
    final ApkDownloader2 downloader;

    DownloadStarter(ApkDownloader2 downloader) { this.downloader = downloader; }

    @Override
    public void run() {
        if (downloader.downloadFile(downloader.url)) {
            downloader.handler.sendEmptyMessage(100);
        }
        downloader.cleanOldFiles();
    }
}
