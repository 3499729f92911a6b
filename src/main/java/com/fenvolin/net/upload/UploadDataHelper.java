/*
 * Loads a file's bytes, either raw or as made by an UploadDataProcessor, and passes them to the
 * shared Uploader. It turns the Uploader's callbacks into this package's UploadCallback, with the
 * local path as the tag. The UploadListener overload adapts that callback again for the simpler
 * listener. When reading fails or there is nothing to upload, onFailure is called and no upload
 * starts.
 */
package com.fenvolin.net.upload;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.qualator.upload.UploadCallback;
import com.qualator.upload.Uploader;
import com.qualator.upload.model.Status;
import com.qualator.upload.model.UploadResult;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Uploads a local file through the upload service: as it is, or as the bytes that a processor
 * makes of it. The callbacks run on the main thread.
 */
public class UploadDataHelper {

    /**
     * WHOLE sends the data in one request.
     */
    public enum UploadPolicy {
        WHOLE
    }

    /**
     * The server URL is passed on and the JSON is dropped. The progress arguments are swapped back
     * into (bytes, total) order.
     */
    public static void upload(Context context, String path, UploadDataProcessor processor,
            final UploadListener listener, UploadPolicy policy) {
        upload(context, path, processor, new com.fenvolin.net.upload.UploadCallback() {
            @Override
            public void onSuccess(String tag, String url, String json) {
                listener.onSuccess(tag, url);
            }

            @Override
            public void onFailure(String tag, Throwable error) {
                // A null error gets a fixed message; otherwise the error's own message is used,
                // which may itself be null.
                listener.onFail(error == null ? "upload failed" : error.getMessage(), error);
            }

            @Override
            public void onProgress(long total, long bytes) {
                listener.onProgress(bytes, total);
            }
        }, policy);
    }

    public static void upload(Context context, final String path, UploadDataProcessor processor,
            final com.fenvolin.net.upload.UploadCallback callback, UploadPolicy policy) {
        // Initialises the shared uploader with the context before anything is read, on every call.
        Uploader.getInstance().init(context);
        byte[] data;
        try {
            File file = new File(path);
            // A processor, when given, replaces reading the file entirely. Only readFile declares
            // IOException; it is reported with the path as tag and stops the upload.
            data = processor != null ? processor.process(file) : readFile(file);
        } catch (IOException e) {
            callback.onFailure(path, e);
            return;
        }
        // A processor returns null when there is nothing to send; this is reported as a failure
        // instead of starting an upload.
        if (data == null) {
            callback.onFailure(path, new IOException("nothing to upload: " + path));
            return;
        }
        Uploader.getInstance().uploadBytes(data, new UploadCallback<UploadResult>() {
            @Override
            public void onSuccess(UploadResult result) {
                // The callback gets the result's scheme URL and the whole result serialized as
                // JSON by fastjson.
                callback.onSuccess(path, result.getSchemeUrl(), JSON.toJSONString(result));
            }

            @Override
            public void onFailure(Status status, Throwable error) {
                callback.onFailure(path, error);
            }

            @Override
            public void onProgress(long bytesWritten, long totalBytes, boolean done) {
                // The Uploader reports (written, total), while this callback takes (total, bytes),
                // so the arguments are reordered.
                callback.onProgress(totalBytes, bytesWritten);
            }
        });
    }

    private static byte[] readFile(File file) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            // The array is sized from the file length. readFully fills it or throws EOFException
            // if the file turns out shorter.
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return data;
        } finally {
            in.close();
        }
    }
}
