/*
 * Uploads an image, given as a byte array or a file, to the host's direct-upload endpoint as a
 * multipart form holding an upload id, a CRC32 checksum and the data. Both entry points validate
 * their input and report rejections through the callback. They then wrap the body for progress
 * reporting and pass it to execute, which runs the request synchronously with the client from
 * Uploader. handleResponse turns the JSON status into onSuccess or onFailure. Outcomes of sent
 * requests are also logged and sent as a monitoring event by reportMonitor, except when a response
 * arrives and the callback is null.
 */
package com.qualator.upload.api;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.EventBuilder;
import com.qualator.upload.UploadCallback;
import com.qualator.upload.Uploader;
import com.qualator.upload.api.error.ClientException;
import com.qualator.upload.api.error.OtherException;
import com.qualator.upload.api.error.RedirectException;
import com.qualator.upload.api.error.ServerException;
import com.qualator.upload.model.Result;
import com.qualator.upload.model.Status;
import com.qualator.upload.model.UploadResult;
import com.qualator.upload.progress.ProgressRequestBody;
import com.qualator.upload.util.UploadUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Random;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadApi {

    /**
     * Shared by all calls; java.util.Random is safe for concurrent use, so generateId needs no
     * locking.
     */
    public static final Random random = new Random();


    /**
     * Returns a random 64-bit value as a decimal string; it may carry a minus sign, and uniqueness
     * is not checked.
     */
    public static String generateId(){
        return String.valueOf(random.nextLong());
    }

    /*
    上传文件请求参数：
      fileType=image
      crc32=crc32校验码
      Content-Type: multipart/form-data
      file:文件名=文件的二进制流
     */
    public static <T> void uploadBytes(String opt, byte[] bytes, UploadCallback<T> callback,TypeReference<T> type) {
        // Null or empty input fails fast with BYTE_ARRAY_ERROR_STATUS; with a null callback the
        // method simply returns and nothing is reported.
        if (bytes == null || bytes.length == 0) {
            if (callback != null) {
                callback.onFailure(Status.BYTE_ARRAY_ERROR_STATUS, new IllegalArgumentException("byte array error"));
            }
            return;
        }
        // The limit works out to 8 * 1024 * 1024 - 1 = 8388607 bytes, so an array of exactly
        // 8388608 bytes is rejected and one byte less is sent. Unlike uploadFile, no image-type
        // check is made.
        if (bytes.length > 8 * 1024 * 1024d - 1d) {
            if (callback != null) {
                callback.onFailure(Status.FILE_SIZE_ERROR_STATUS, new IllegalArgumentException("byte array is to bigger"));
            }
            return;
        }

        // scope carries the app key from Uploader; fileType is fixed to image on both upload
        // paths.
        final String url = Uploader.getInstance().getHost() + String.format("/upload/v2/direct?scope=%s&fileType=image", Uploader.getInstance().getAppKey());
        // The checksum is sent in decimal in the crc32 form field alongside the data.
        final long crc32 = UploadUtils.crc32Of(bytes);

        MultipartBody.Builder mpb = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uploadId", opt)
                .addFormDataPart("crc32", String.valueOf(crc32))
                .addFormDataPart("file", opt, RequestBody.create(MediaType.parse("image/*"), bytes));        //byte array has no file name, use opt as the file name


        // The whole multipart body is wrapped, so progress events relate to the entire request
        // rather than the file part alone.
        ProgressRequestBody body = createProgressBody(mpb.build(), callback);

        // Blocks until the response is handled or the failure is reported; the returned Call is
        // ignored.
        execute(opt, url, body, callback,type);

    }

    public static <T> void uploadFile(String opt, File file, UploadCallback<T> callback,TypeReference<T> type) {
        // A null file also lands here, and its message then reads "file is not exit:null".
        if (file == null || !file.exists()) {
            if (callback != null) {
                callback.onFailure(Status.FILE_NOT_EXIT_ERROR_STATUS, new FileNotFoundException("file is not exit:" + file));
            }
            return;
        }

        // Same 8388607-byte ceiling as uploadBytes; File.length() is read only after the file is
        // known to exist.
        if (file.length() > 8 * 1024 * 1024d - 1d) {
            if (callback != null) {
                callback.onFailure(Status.FILE_SIZE_ERROR_STATUS, new IllegalArgumentException("file size is to bigger:" + file));
            }
            return;
        }

        // Only a path that passes UploadUtils.isImageTypeMatch is uploaded; any other fails with
        // PARAM_ERROR_STATUS.
        boolean isPic = UploadUtils.isImageTypeMatch(file.getAbsolutePath(), null);
        if (!isPic) {
            if (callback != null) {
                callback.onFailure(Status.PARAM_ERROR_STATUS, new IllegalAccessException("file is not a picture"));
            }
            return;
        }

        final String url = Uploader.getInstance().getHost() + String.format("/upload/v2/direct?scope=%s&fileType=image", Uploader.getInstance().getAppKey());
        // The checksum is taken from the file on disk, so the file must not change between this
        // read and the request body reading it.
        final long crc32 = UploadUtils.checksumFile(file);

        // Unlike uploadBytes, the file part uses the real file name, while opt is still the
        // uploadId.
        MultipartBody.Builder mpb = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uploadId", opt)
                .addFormDataPart("crc32", String.valueOf(crc32))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));


        ProgressRequestBody body = createProgressBody(mpb.build(), callback);

        execute(opt, url, body, callback,type);
    }


    /**
     * Runs the request synchronously on the calling thread, so it must not be called on Android's
     * main thread, where network access is forbidden. Returns the Call once the response is
     * handled, or null after any failure; when a callback is given it has already been told the
     * outcome.
     */
    private static <T> Call execute(String opt, String url, RequestBody body, UploadCallback<T> callback,TypeReference<T> type) {
        Call call = null;
        try {
            OkHttpClient client = Uploader.getInstance().getHttpClient();
            Request.Builder request = new Request.Builder();
            request.url(url);
            request.post(body);
            // Tags the request with opt so it can be matched to this upload among the client's
            // calls.
            request.tag(opt);
            call = client.newCall(request.build());
            Response response = call.execute();
            try {
                // Anything thrown from handleResponse, such as a JSON parse error or a missing
                // status, ends in the catch below and is reported as a failure.
                handleResponse(call, url, body.contentLength(), response, callback,type);
            } finally {
                // Closed in finally so the connection is released even when handling throws.
                response.close();
            }

        } catch (Throwable e) {
            // Stays null when no callback is given, so the monitor event then has no failReason.
            String failReason = null;
            if (callback != null) {

                Throwable cause = e;
                String errorMessage = cause.getMessage();
                // Cancellation is recognised only by message text: a SocketException saying
                // "Socket closed", an IOException saying "Canceled" or an HTTP/2 stream reset with
                // CANCEL all map to CANCEL_ERROR_STATUS. Anything else becomes OTHER_ERROR_STATUS.
                if (cause instanceof SocketException && errorMessage != null && errorMessage.contains("Socket closed")) {
                    callback.onFailure(Status.CANCEL_ERROR_STATUS, e);
                    failReason = "exception:" + e.getMessage() + " " + Status.CANCEL_ERROR_STATUS.toString();

                } else if (e instanceof IOException && errorMessage != null && errorMessage.contains("Canceled")) {
                    callback.onFailure(Status.CANCEL_ERROR_STATUS, e);
                    failReason = "exception:" + e.getMessage() + " " + Status.CANCEL_ERROR_STATUS.toString();
                } else if (e instanceof IOException && errorMessage != null && errorMessage.contains("stream was reset: CANCEL")) {
                    callback.onFailure(Status.CANCEL_ERROR_STATUS, e);
                    failReason = "exception:" + e.getMessage() + " " + Status.CANCEL_ERROR_STATUS.toString();
                } else {
                    callback.onFailure(Status.OTHER_ERROR_STATUS, e);
                    failReason = "exception:" + e.getMessage() + " " + Status.OTHER_ERROR_STATUS.toString();
                }
            }

            e.printStackTrace();
            try {
                // No response exists here, so scheme and protocol are null and time spent is 0;
                // failures of the report itself are swallowed.
                reportMonitor(false, url, null, null, body.contentLength(), 0, failReason);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            call = null;
        }
        return call;
    }

    private static <T> ProgressRequestBody createProgressBody(RequestBody body, UploadCallback<T> callback) {
        // Progress reaches the callback through ProgressCallbackAdapter, which ignores a null
        // callback.
        return new ProgressRequestBody(body, new ProgressCallbackAdapter(callback));
    }


    /**
     * With a null callback nothing is read, reported or logged. Only HTTP 200 reads the body, and
     * the JSON status inside it then decides the outcome.
     */
    public static <T> void handleResponse(Call call, String url, long contentLength, Response response, UploadCallback<T> callback, TypeReference<T> type) throws IOException {

        if (callback != null) {

            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                // string() consumes the body, so it can be read only once.
                final String message = response.body().string();
                Log.d("UploadApi", "onResponse:" + message);
                // If the body has no status object, getStatus() returns null and the next line
                // throws, which execute reports as OTHER_ERROR_STATUS.
                final Result r = JSON.parseObject(message, new ResultType());
                final Status status = r.getStatus();
                final int serverCode = status.getCode();
                final String serverMessage = status.getMessage();

                // The JSON status code decides the outcome, not the HTTP code. Codes up to 200
                // count as success, 400 to 499 are client errors and 500 to 600 server errors.
                // Any other code is reported as an other error.
                if (serverCode <= 200) {
                    // For a String target the raw result object is passed through; otherwise its
                    // toString() form is parsed again into type, and a null result is parsed from
                    // an empty string.
                    Object o = r.getResult();
                    if (!type.getType().equals(String.class)) {
                        o = JSON.parseObject(o == null ? "" : o.toString(), type);
                    }

                    // For an UploadResult with a non-empty url, schemeUrl becomes Uploader's
                    // scheme followed by the url, with no separator added.
                    if (o != null && o instanceof UploadResult) {
                        final UploadResult uploadResult = (UploadResult) o;
                        final String urlS = uploadResult.getUrl();
                        if (!UploadUtils.isEmpty(urlS)) {
                            final StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(Uploader.getInstance().getScheme()).append(urlS);
                            uploadResult.setSchemeUrl(stringBuilder.toString());
                            r.setResult(uploadResult);
                        }
                    }

                    // The callback runs before the monitor report, so a failing report never
                    // affects it.
                    callback.onSuccess((T) o);

                    try {
                        reportMonitor(true, url, getScheme(response), getProtocol(response), contentLength, getTimeSpend(response), null);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (serverCode >= 400 && serverCode < 500) {
                    callback.onFailure(Status.CLIENT_ERROR_STATUS, new ClientException("server code:" + serverCode + " server message:" + serverMessage));
                    try {
                        reportMonitor(false, url, getScheme(response), getProtocol(response), contentLength, getTimeSpend(response), "server code:" + serverCode + " server message:" + serverMessage + " client:" + Status.CLIENT_ERROR_STATUS.toString());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (serverCode >= 500 && serverCode <= 600) {
                    callback.onFailure(Status.SERVER_ERROR_STATUS, new ServerException("server code:" + serverCode + " server message:" + serverMessage));
                    try {
                        reportMonitor(false, url, getScheme(response), getProtocol(response), contentLength, getTimeSpend(response), "server code:" + serverCode + " server message:" + serverMessage + " client:" + Status.SERVER_ERROR_STATUS.toString());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    // For example, a JSON code of 302 or 601 lands here. OtherException carries no
                    // message, so the code appears only in the monitor report.
                    callback.onFailure(Status.OTHER_ERROR_STATUS, new OtherException());
                    try {
                        reportMonitor(false, url, getScheme(response), getProtocol(response), contentLength, getTimeSpend(response), "server code:" + serverCode + " server message:" + serverMessage + " client:" + Status.OTHER_ERROR_STATUS.toString());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

            } else if (response.isRedirect()) {
                // OkHttp treats 300–303, 307 and 308 as redirects; these reach this branch only if
                // the client does not follow them itself.
                callback.onFailure(Status.REDIRECT_ERROR_STATUS, new RedirectException());
                try {
                    reportMonitor(false, url, getScheme(response), getProtocol(response), contentLength, getTimeSpend(response), "http code:" + response.code() + " " + Status.REDIRECT_ERROR_STATUS.toString());
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            } else {
                // Every other HTTP code, such as 404 or 500, ends here without the JSON body being
                // read.
                callback.onFailure(Status.OTHER_ERROR_STATUS, new OtherException());
                try {
                    reportMonitor(false, url, getScheme(response), getProtocol(response), contentLength, getTimeSpend(response), "http code:" + response.code() + " " + Status.OTHER_ERROR_STATUS.toString());
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

        }
    }


    /**
     * Uses the sent and received timestamps that OkHttp adds as response headers, whose lookup
     * ignores case. For example, sent 1000 and received 1450 give 450 ms. A negative span, a span
     * over 90000 ms, a missing header or a parse error all yield 0.
     */
    private static long getTimeSpend(Response response) {
        long time = 0;
        try {
            if (response != null) {
                final String revTimeS = response.header("okhttp-received-millis");
                final String sendTimeS = response.header("okhttp-sent-millis");
                if (!UploadUtils.isEmpty(revTimeS) && !UploadUtils.isEmpty(sendTimeS)) {
                    time = Long.parseLong(revTimeS) - Long.parseLong(sendTimeS);
                    if (time < 0 || time > 90 * 1000) {
                        time = 0;
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return time;
    }


    private static String getProtocol(Response response) {
        String protocol = null;
        try {
            // Protocol.toString() yields names such as "http/1.1" or "h2"; a null response or any
            // error falls back to http/1.1.
            protocol = response == null ? Protocol.HTTP_1_1.toString() : response.protocol().toString();
        } catch (Throwable e) {
            e.printStackTrace();
            protocol = Protocol.HTTP_1_1.toString();
        }
        return protocol;
    }

    private static String getScheme(Response response) {
        String scheme = "http";
        try {
            // Read from the URL of the request the response answered, e.g. "https"; defaults to
            // "http".
            scheme = response == null ? "http" : response.request().url().scheme();
        } catch (Throwable e) {
            e.printStackTrace();
            scheme = "http";
        }
        return scheme;
    }


    /**
     * Logs the event fields, then sends event 3112 through WDUT. Any error while building or
     * sending is swallowed, so reporting never interrupts an upload.
     */
    private static void reportMonitor(boolean isSuccess, String url, String scheme, String protocol, long contentLength, long timeSpend, String failReason) {
        Log.d("monitor", "eventId:3112");
        Log.d("monitor", "pageName:WDImageUpload");
        Log.d("monitor", "isSuccess:" + isSuccess);

        Log.d("monitor", "contentLength:" + contentLength);
        Log.d("monitor", "timeSpend:" + timeSpend);

        Log.d("monitor", "failReason:" + failReason);

        try {
            final EventBuilder eventBuilder = new EventBuilder();
            eventBuilder.setEventType(3112);
            eventBuilder.setPageName("WDImageUpload");
            // The event name carries the content length, and the two args carry time spent and
            // success, all as strings.
            eventBuilder.setEventName(String.valueOf(contentLength));
            eventBuilder.setArg1(String.valueOf(timeSpend));
            eventBuilder.setArg2(String.valueOf(isSuccess));
            // Failures are force-sent, while successes take the normal send path.
            eventBuilder.setForceSend(!isSuccess);

            final HashMap<String, String> map = new HashMap<>();
            map.put("api", url);
            map.put("version", "0.1.1");
            map.put("scheme", scheme);
            // scheme and protocol are null when this is called from execute's failure path.
            map.put("protocol", protocol);

            // Added only when non-empty, so success events never carry a failReason.
            if (failReason != null && failReason.length() != 0) {
                map.put("failReason", failReason);
            }
            eventBuilder.setProperties(map);
            WDUT.commitEvent(eventBuilder);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
