package com.fenvolin.haidai.utils;

import com.android.internal.util.Predicate;

class FailureToastTask implements Runnable {

    final ApkDownloader2 downloader;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    FailureToastTask(ApkDownloader2 downloader) { this.downloader = downloader; }

    @Override
    public void run() {
        downloader.showToast("下载失败，请稍候重试");
    }
}
