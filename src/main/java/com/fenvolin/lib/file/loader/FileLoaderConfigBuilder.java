/*
 * Collects the executor, disk cache and downloader through chained setters and passes them to
 * FileLoaderConfig unchanged. No setter has a default, and FileLoader uses all three, so each
 * should be set before build.
 */
package com.fenvolin.lib.file.loader;

import com.fenvolin.lib.file.loader.cache.disk.DiskCache;
import com.fenvolin.lib.file.loader.download.HttpDownloader;

import java.util.concurrent.Executor;

/**
 * Builds a FileLoaderConfig.
 */
public class FileLoaderConfigBuilder {
    private Executor taskExecutor;
    private DiskCache diskCache;
    private HttpDownloader downloader;

    public FileLoaderConfigBuilder taskExecutor(Executor executor) {
        this.taskExecutor = executor;
        return this;
    }

    public FileLoaderConfigBuilder diskCache(DiskCache cache) {
        this.diskCache = cache;
        return this;
    }

    public FileLoaderConfigBuilder downloader(HttpDownloader downloader) {
        this.downloader = downloader;
        return this;
    }

    public FileLoaderConfig build() {
        // Each call makes a new config from the values set so far.
        return new FileLoaderConfig(taskExecutor, diskCache, downloader);
    }
}
