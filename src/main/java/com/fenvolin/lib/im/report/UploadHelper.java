/*
 * Starts uploads through UploadDataHelper with the WHOLE policy. Audio goes up with the caller's
 * listener and no processor. Images first pass through ImageUploadCompressor and report through
 * UploadCallbackAdapter. An empty path only logs and returns.
 */
package com.fenvolin.lib.im.report;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.upload.UploadDataHelper;
import com.fenvolin.net.upload.UploadListener;

/**
 * 文件上传辅助类
 */
public class UploadHelper {
    private static Logger2 logger = ImHelper.getLogger();

    /**
     * 上传音频
     * @param context
     * @param audioFilePath
     * @param callback
     */
    public static void uploadAudio(Context context, String audioFilePath, UploadListener callback) {
        if(TextUtils.isEmpty(audioFilePath)) {
            logger.info("audioFilePath is null");
            return;
        }
        UploadDataHelper.upload(context, audioFilePath, null, callback, UploadDataHelper.UploadPolicy.WHOLE);
    }

    /**
     * 上传图片
     * @param context
     * @param imagePath
     * @param callback
     */
    public static void uploadImage(Context context, String imagePath, ImageUploadCallback callback) {
        // For an empty path no callback is ever invoked, so callers must not wait on one.
        if(TextUtils.isEmpty(imagePath)) {
            logger.info("imagePath is null");
            return;
        }

        // A null callback is allowed, because the adapter drops every event in that case.
        UploadDataHelper.upload(context, imagePath, new ImageUploadCompressor(), new UploadCallbackAdapter(callback), UploadDataHelper.UploadPolicy.WHOLE);
    }
}
