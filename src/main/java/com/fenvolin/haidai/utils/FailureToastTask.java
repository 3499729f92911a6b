/*
 * When run, shows the downloader's failure toast; the download error path posts it through
 * UiUtils.
 */
package com.fenvolin.haidai.utils;

class FailureToastTask implements Runnable {

    final ApkDownloader2 downloader;

    FailureToastTask(ApkDownloader2 downloader) { this.downloader = downloader; }

    @Override
    public void run() {
        downloader.showToast("下载失败，请稍候重试");
    }
}
