/*
 * Receives OkHttp's asynchronous result for one image download, passes it on to the image
 * pipeline's fetch callback and reports each outcome through the NetworkReporter. On a successful
 * response, the body stream and its size go to the pipeline callback, and success is reported
 * afterwards. A non-2xx status, an exception while handing over, or a transport failure each
 * report a failure instead. Every report carries the uri the fetch started from and the URL of the
 * request OkHttp actually made.
 */
package com.qualator.wdimage.imagelib.core;

import android.net.Uri;
import android.os.SystemClock;

import com.facebook.common.logging.FLog;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher.OkHttpNetworkFetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

class OkHttpFetchCallback implements Callback {
    final OkHttpNetworkFetchState fetchState;
    final NetworkFetcher.Callback callback;
    final Uri uri;
    final NetworkReporter reporter;

    OkHttpFetchCallback(NetworkReporter reporter, OkHttpNetworkFetchState fetchState, NetworkFetcher.Callback callback, Uri uri) {
        this.reporter = reporter;
        this.fetchState = fetchState;
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public void onResponse(Call call, Response response) {
        String originUrl = response.request().url().toString();
        // Stamped before the status check, so failed responses also leave a response time in the
        // fetch state.
        fetchState.responseTime = SystemClock.elapsedRealtime();
        final ResponseBody body = response.body();
        if (!response.isSuccessful()) {
            body.close();
            reporter.reportFailure(call, new IOException("Unexpected HTTP code and message is :" + response.message()), String.valueOf(response.code()), callback, uri.toString(), originUrl);
            return;
        }
        try {
            long contentLength = body.contentLength();
            int resultSize = 0;
            // OkHttp gives -1 when the length is unknown, which becomes a size of 0 here.
            if (contentLength >= 0) {
                resultSize = (int) contentLength;
            }
            // Success is reported only after the callback returns. If the callback throws, the
            // outcome is reported as a failure with an empty code instead.
            callback.onResponse(body.byteStream(), resultSize);
            reporter.reportSuccess(fetchState, resultSize, uri.toString(), originUrl);
        } catch (Exception re) {
            reporter.reportFailure(call, re, "", callback, uri.toString(), originUrl);
        } finally {
            try {
                body.close();
            } catch (Exception e) {
                FLog.w("WdOkHttpNetworkFetch", "Exception when closing response body", e);
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String originUrl = call.request().url().toString();
        reporter.reportFailure(call, e, "", callback, uri.toString(), originUrl);
    }
}
