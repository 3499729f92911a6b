/*
 * Hands every download the WebView starts to ApkDownloader.download with only the URL. The user
 * agent, content disposition, MIME type and length are ignored, and the third argument is null.
 */
package com.fenvolin.haidai.webview;

import android.webkit.DownloadListener;

import com.fenvolin.haidai.utils.ApkDownloader;

class DownloadStartListener implements DownloadListener {
    final WebViewActivity activity;

    DownloadStartListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ApkDownloader.download(this.activity, url, null);
    }
}
