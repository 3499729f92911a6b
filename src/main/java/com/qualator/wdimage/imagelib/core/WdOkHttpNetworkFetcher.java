/*
 * Replaces Fresco's OkHttp fetch with one that records the submit time, builds an uncached GET for
 * the image URI, ties pipeline cancellation to the OkHttp call, and enqueues it. The response goes
 * to OkHttpFetchCallback together with the shared NetworkReporter, which completes the pipeline
 * callback and reports the outcome.
 */
package com.qualator.wdimage.imagelib.core;

import android.os.SystemClock;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.NetworkFetcher;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Fresco's OkHttp fetcher, with each response handed to OkHttpFetchCallback so that successes
 * and failures are reported.
 */
public class WdOkHttpNetworkFetcher extends OkHttpNetworkFetcher {
    /**
     * Kept here as well as in the superclass, since fetch builds its own calls on this client.
     */
    private final OkHttpClient client;
    private final NetworkReporter reporter = new NetworkReporter();

    public WdOkHttpNetworkFetcher(OkHttpClient client) {
        super(client);
        this.client = client;
    }

    @Override
    public void fetch(OkHttpNetworkFetchState fetchState, NetworkFetcher.Callback callback) {
        fetchState.submitTime = SystemClock.elapsedRealtime();
        // noStore keeps OkHttp from writing the response to its own cache, leaving caching to the
        // pipeline.
        Request request = new Request.Builder()
                .cacheControl(new CacheControl.Builder().noStore().build())
                .url(fetchState.getUri().toString())
                .get()
                .build();
        final Call call = client.newCall(request);
        // When the pipeline cancels, the call is cancelled, and NetworkReporter then sees
        // isCanceled and reports a cancellation instead of a failure.
        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                call.cancel();
            }
        });
        call.enqueue(new OkHttpFetchCallback(reporter, fetchState, callback, fetchState.getUri()));
    }
}
