package com.fenvolin.lib.file.loader;

import com.fenvolin.lib.file.loader.cache.disk.DiskCache;
import com.fenvolin.lib.file.loader.download.HttpDownloader;

import java.util.concurrent.Executor;

/**
 * Where a FileLoader runs its loads, keeps its files and downloads them from.
 */
public class FileLoaderConfig {
    final Executor taskExecutor;
    final DiskCache diskCache;
    final HttpDownloader downloader;

    FileLoaderConfig(Executor taskExecutor, DiskCache diskCache, HttpDownloader downloader) {
        this.taskExecutor = taskExecutor;
        this.diskCache = diskCache;
        this.downloader = downloader;
    }
}
