package com.qualator.wdimage.imagelib.core;

import android.os.SystemClock;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher.OkHttpNetworkFetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.qualator.wdimage.imagelib.ImageConfig;
import com.qualator.wdimage.imagelib.util.UtReporter;

import okhttp3.Call;

/**
 * Ends a network fetch for the pipeline and reports it through UtReporter: the URL the caller
 * asked for (from ImageConfig's path map) and the URL that answered, in the order that
 * CacheStatsReporter passes them too.
 */
class NetworkReporter {

    void reportSuccess(OkHttpNetworkFetchState fetchState, int size, String uri, String fetchedUrl) {
        fetchState.fetchCompleteTime = SystemClock.elapsedRealtime();
        UtReporter.reportSimpleEvent(originOf(uri), fetchedUrl);
    }

    void reportFailure(Call call, Exception e, String errorCode, NetworkFetcher.Callback callback, String uri, String fetchedUrl) {
        if (call.isCanceled()) {
            callback.onCancellation();
            return;
        }
        callback.onFailure(e);
        UtReporter.reportEventWithUrls(originOf(uri), fetchedUrl, errorCode, String.valueOf(e.getMessage()));
    }

    private static String originOf(String uri) {
        String origin = ImageConfig.getInstance().getPathMap().get(uri);
        return origin != null ? origin : uri;
    }
}
