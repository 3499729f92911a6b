/*
 * Sets up Fresco once per process with an OkHttp-backed pipeline whose fetcher and cache tracker
 * report image traffic, and installs the app's ImageConfig. init is synchronized and guarded by
 * initialized, so later calls swap the config but do not rebuild the pipeline.
 */
package com.qualator.wdimage.imagelib;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.qualator.wdimage.imagelib.core.WdOkHttpNetworkFetcher;
import com.qualator.wdimage.imagelib.util.CacheStatsReporter;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sets up Fresco for the app: OkHttp as the network layer (through WdOkHttpNetworkFetcher, which
 * reports each fetch), cache hits reported by CacheStatsReporter, Java memory chunks.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    private boolean initialized;

    public static ImageLoader getInstance() {
        return instance;
    }

    public synchronized void init(Context context, ImageConfig config) {
        // The config is installed before the guard, so a second init still replaces
        // ImageConfig.getInstance() even though Fresco is not set up again.
        ImageConfig.setInstance(config, context);
        if (initialized) {
            return;
        }
        // Connections give up after 15 seconds and reads after 30.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // The same client goes to the factory and to WdOkHttpNetworkFetcher, so both share its
        // timeouts and connection pool.
        ImagePipelineConfig.Builder builder = OkHttpImagePipelineConfigFactory.newBuilder(context, client)
                .setNetworkFetcher(new WdOkHttpNetworkFetcher(client))
                .setImageCacheStatsTracker(new CacheStatsReporter())
                .setDownsampleEnabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
        // Native code is turned off through the experimental settings, alongside the buffer memory
        // chunk type chosen above.
        builder.experiment().setNativeCodeDisabled(true);
        Fresco.initialize(context, builder.build());
        // Set only after Fresco.initialize returns, so a throw there leaves the next init free to
        // try again.
        initialized = true;
    }
}
