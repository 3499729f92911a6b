/*
 * Handles ApkDownloader2's messages on the handler's looper. A what of 100 calls install, 101
 * removes the URL from the shared static downloadingUrls and logs completion, and other codes are
 * ignored.
 */
package com.fenvolin.haidai.utils;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {

    final ApkDownloader2 downloader;

    DownloadHandler(ApkDownloader2 downloader) {
        this.downloader = downloader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                this.downloader.install();
                break;
            case 101:
                ApkDownloader2.downloadingUrls.remove(this.downloader.url);
                ApkDownloader2.logger.info("download complete，url：" + this.downloader.url);
                break;
            default:
                break;
        }
    }
}
