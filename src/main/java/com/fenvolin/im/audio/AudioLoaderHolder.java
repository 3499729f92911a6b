/*
 * Lazily builds one process-wide FileLoader that caches files in an "audios" folder under the
 * cache directory given by StorageUtils. initialize must run before getLoader, which returns null
 * until then. AudioMessagePlayer's constructor calls initialize, and the initialized flag turns
 * later calls into no-ops. The loader uses a size-limited disk cache when one can be built, and a
 * basic one otherwise.
 */
package com.fenvolin.im.audio;

import android.content.Context;

import com.fenvolin.lib.file.loader.ExecutorFactory;
import com.fenvolin.lib.file.loader.FileLoader;
import com.fenvolin.lib.file.loader.FileLoaderConfig;
import com.fenvolin.lib.file.loader.FileLoaderConfigBuilder;
import com.fenvolin.lib.file.loader.cache.disk.DiskCache;
import com.fenvolin.lib.file.loader.cache.disk.impl.BasicDiskCache;
import com.fenvolin.lib.file.loader.cache.disk.impl.ext.LimitedDiskCache;
import com.fenvolin.lib.file.loader.cache.disk.naming.DefaultFileNameGenerator;
import com.fenvolin.lib.file.loader.download.HttpDownloader;
import com.fenvolin.lib.file.loader.util.QueueProcessingType;
import com.fenvolin.lib.file.loader.util.StorageUtils;

import java.io.File;

/**
 * 用于持有全局file loader对象.
 *
 */
public class AudioLoaderHolder {

    private static FileLoader loader;
    /**
     * cache that loader used.
     */
    private static DiskCache cache;
    /**
     * check whether file loader initialized.
     */
    private static boolean initialized = false;

    /**
     * Init loader
     * @param context
     */
    public static void initialize(Context context) {
        // The flag is set only after createLoader returns, so if creation throws, the next call
        // tries again.
        if(!initialized){
            createLoader(context);
            initialized = true;
        }
    }

    private static void createLoader(Context context) {
        File dir = getCacheDir(context);
        DiskCache cache = null;
        try {
            // Any exception from the limited cache constructor is swallowed, leaving cache null so
            // the basic cache below takes over.
            cache = new LimitedDiskCache(dir, new DefaultFileNameGenerator(), 0, 500);
        } catch (Exception e) {
            /*ignore*/
        }
        if (cache == null){
            cache = new BasicDiskCache(dir, null, new DefaultFileNameGenerator());
        }
        AudioLoaderHolder.cache = cache;

        // The executor gets the arguments 4 and 5 with FIFO queue order, so queued downloads are
        // taken in submission order. The downloader gets 10 * 1000 = 10000 and 50 * 1000 = 50000.
        FileLoaderConfig cfg = new FileLoaderConfigBuilder()
                .taskExecutor(ExecutorFactory.createExecutor(4, 5, QueueProcessingType.FIFO))
                .diskCache(cache)
                .downloader(new HttpDownloader(context, 10 * 1000, 50 * 1000))
                .build();
        loader = new FileLoader(cfg);
    }

    public static FileLoader getLoader() {
        return loader;
    }

    /**
     * Also usable before initialize, since it only joins "audios" onto the StorageUtils cache
     * directory.
     */
    public static File getCacheDir(Context context) {
        return new File(StorageUtils.getCacheDirectory(context), "audios");
    }
}
