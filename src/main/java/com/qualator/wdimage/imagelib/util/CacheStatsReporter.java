/*
 * Turns the image pipeline's cache-hit notifications into analytics events; every put, miss,
 * failure and registration callback does nothing. Each hit takes the cache key's text as a URL,
 * looks up the matching source URL in the path map held by ImageConfig, and reports both through
 * UtReporter with a cache-type code. The code is "1" for bitmap, memory and staging-area hits and
 * "2" for disk hits.
 */
package com.qualator.wdimage.imagelib.util;

import android.text.TextUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.cache.ImageCacheStatsTracker;
import com.qualator.wdimage.imagelib.ImageConfig;

public class CacheStatsReporter implements ImageCacheStatsTracker {

    @Override
    public void onBitmapCachePut() {

    }

    @Override
    public void onBitmapCacheHit(CacheKey key) {
        // Null keys, or keys with empty text, are skipped, so nothing is reported and the path map
        // is not consulted.
        if (key != null && !TextUtils.isEmpty(key.toString())) {
            // Only the text before the first "_null_-1 " is used as the URL, unlike the other hit
            // methods. A key without that marker is used whole.
            String finalUrl = key.toString().split("_null_-1 ", 2)[0];
            // When the map has no entry for this URL, null is reported as the source URL.
            String originUrl = ImageConfig.getInstance().getPathMap().get(finalUrl);
            UtReporter.reportTypedEvent(originUrl, finalUrl, "1");
        }
    }

    @Override
    public void onBitmapCacheMiss() {

    }

    @Override
    public void onMemoryCachePut() {
    }

    @Override
    public void onMemoryCacheHit(CacheKey key) {
        if (key != null && !TextUtils.isEmpty(key.toString())) {
            String finalUrl = key.toString();
            String originUrl = ImageConfig.getInstance().getPathMap().get(finalUrl);
            UtReporter.reportTypedEvent(originUrl, finalUrl, "1");
        }
    }

    @Override
    public void onMemoryCacheMiss() {
    }

    @Override
    public void onStagingAreaHit(CacheKey key) {
        if (key != null && !TextUtils.isEmpty(key.toString())) {
            String finalUrl = key.toString();
            String originUrl = ImageConfig.getInstance().getPathMap().get(finalUrl);
            UtReporter.reportTypedEvent(originUrl, finalUrl, "1");
        }
    }

    @Override
    public void onStagingAreaMiss() {
    }

    @Override
    public void onDiskCacheHit(CacheKey key) {
        if (key != null && !TextUtils.isEmpty(key.toString())) {
            String finalUrl = key.toString();
            String originUrl = ImageConfig.getInstance().getPathMap().get(finalUrl);
            UtReporter.reportTypedEvent(originUrl, finalUrl, "2");
        }
    }

    @Override
    public void onDiskCacheMiss() {
    }

    @Override
    public void onDiskCacheGetFail() {
    }

    @Override
    public void registerBitmapMemoryCache(CountingMemoryCache<?, ?> countingMemoryCache) {
    }

    @Override
    public void registerEncodedMemoryCache(CountingMemoryCache<?, ?> countingMemoryCache) {
    }

}
