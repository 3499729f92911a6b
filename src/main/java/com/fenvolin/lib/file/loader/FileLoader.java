/*
 * Answers a load from a local file or the disk cache at once on the calling thread. Otherwise it
 * reports the start on the caller's thread and hands the download to the config's executor, which
 * saves the stream into the cache and reports either the cached file or the failure from that
 * executor's thread.
 */
package com.fenvolin.lib.file.loader;

import java.io.File;
import java.io.InputStream;

/**
 * Loads files by URL into the disk cache on the configured executor. A local path or an already
 * cached file is answered without a download.
 */
public class FileLoader {
    private final FileLoaderConfig config;

    public FileLoader(FileLoaderConfig config) {
        this.config = config;
    }

    public void load(final String url, final FileLoadListener listener) {
        // A URL that names an existing file is treated as already local.
        File local = new File(url);
        if (local.isFile()) {
            listener.onLoadComplete(url, new LoadResult(local));
            return;
        }
        File cached = config.diskCache.get(url);
        if (cached != null && cached.isFile()) {
            listener.onLoadComplete(url, new LoadResult(cached));
            return;
        }
        listener.onLoadStarted(url);
        config.taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = config.downloader.getStream(url);
                    // The stream is closed even when saving throws; the error still reaches
                    // onLoadFailed.
                    try {
                        config.diskCache.save(url, in);
                    } finally {
                        in.close();
                    }
                    listener.onLoadComplete(url, new LoadResult(config.diskCache.get(url)));
                } catch (Exception e) {
                    listener.onLoadFailed(url, new LoadFailReason(e));
                }
            }
        });
    }
}
