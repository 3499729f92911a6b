/*
 * Lazily created singleton over Fresco's global image pipeline that reads the main disk cache
 * size, evicts one image and clears the disk caches. Fresco must be initialized before any of
 * these calls.
 */
package com.qualator.wdimage.imagelib.util;

import android.net.Uri;

import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import java.text.DecimalFormat;

public class DiskCacheManager {
    private static volatile DiskCacheManager instance;

    private DiskCacheManager() {

    }

    public static DiskCacheManager getInstance() {
        if (instance == null) {
            synchronized (DiskCacheManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances. The volatile field makes the finished instance visible
                // to other threads.
                if (instance == null) {
                    instance = new DiskCacheManager();
                }
            }
        }
        return instance;
    }

    private long getDiskCacheSize() {
        return Fresco.getImagePipelineFactory().getMainFileCache().getSize();
    }

    public String getDiskCacheSizeMb() {
        long cacheSize = getDiskCacheSize();
        String sizeStr = "0";
        // Converts bytes to megabytes with two decimals, e.g. 5242880 bytes gives "5.00"; a size
        // of zero or below returns "0". The decimal separator follows the default locale.
        if (cacheSize > 0) {
            DecimalFormat df = new DecimalFormat("0.00");
            sizeStr = df.format(cacheSize / 1024.0 / 1024.0);
        }
        return sizeStr;
    }

    public void evictFromCache(Uri imageUri) {
        Preconditions.checkNotNull(imageUri, "uri is null");
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.evictFromCache(imageUri);
    }

    public void clearDiskCache() {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearDiskCaches();
    }
}
