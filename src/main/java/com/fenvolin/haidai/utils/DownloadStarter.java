package com.fenvolin.haidai.utils;

import com.android.internal.util.Predicate;

class DownloadStarter implements Runnable {
    final ApkDownloader2 downloader;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DownloadStarter(ApkDownloader2 downloader) { this.downloader = downloader; }

    @Override
    public void run() {
        if (downloader.downloadFile(downloader.url)) {
            downloader.handler.sendEmptyMessage(100);
        }
        downloader.cleanOldFiles();
    }
}
