/*
 * Starts an APK download after checking the link. An empty or null URL shows a centered toast and
 * stops; otherwise the URL is logged and a new ApkDownloader2 is started with the context, URL and
 * app name.
 */
package com.fenvolin.haidai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.io.File;

public class ApkDownloader {
    private static final Logger2 logger = LoggerFactory2.getLogger("download");
    /**
     * Built once at class load from getExternalStoragePath, so it keeps the storage state of that
     * moment.
     */
    public static final String apkDir = FileUtils.getExternalStoragePath() + File
            .separator + "geili" + File.separator + "apk";

    public static void download(Context context, String apkUrl, String
            appName) {
        if (TextUtils.isEmpty(apkUrl)) {
            UiUtils.showCenterToast(AppUtils.getContext(),
                    "对不起，下载失败，无效的下载链接");
            return;
        }
        else {
            logger.info("start to download apk：" + apkUrl);
        }
        new ApkDownloader2(context, apkUrl, appName).start();
    }
}
