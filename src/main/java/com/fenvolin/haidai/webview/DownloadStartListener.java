package com.fenvolin.haidai.webview;

import android.webkit.DownloadListener;

import com.android.internal.util.Predicate;
import com.fenvolin.haidai.utils.ApkDownloader;

class DownloadStartListener implements DownloadListener {
    final WebViewActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DownloadStartListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ApkDownloader.download(this.activity, url, null);
    }
}
