/*
 * Keeps the cache directory within a file count and a byte size by trimming after every save,
 * oldest modification time first. No reserve directory is passed on, and save is synchronized so
 * that two trims never overlap.
 */
package com.fenvolin.lib.file.loader.cache.disk.impl.ext;

import com.fenvolin.lib.file.loader.cache.disk.impl.BasicDiskCache;
import com.fenvolin.lib.file.loader.cache.disk.naming.DefaultFileNameGenerator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A BasicDiskCache that, after each save, deletes the least recently written files while it holds
 * more than maxFileCount files or maxSize bytes (0 means no limit of that kind).
 */
public class LimitedDiskCache extends BasicDiskCache {
    private final long maxSize;
    private final int maxFileCount;

    public LimitedDiskCache(File cacheDir, DefaultFileNameGenerator nameGenerator, long maxSize, int maxFileCount) {
        super(cacheDir, null, nameGenerator);
        this.maxSize = maxSize;
        this.maxFileCount = maxFileCount;
    }

    @Override
    public synchronized void save(String url, InputStream in) throws IOException {
        super.save(url, in);
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        // Sorting oldest first makes the loop below delete the least recently written files.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        int count = files.length;
        // Both limits are checked again before each deletion. Example: with maxFileCount 3, no
        // size limit and five files, the two oldest are deleted and the loop stops at the third.
        for (File f : files) {
            boolean tooMany = maxFileCount > 0 && count > maxFileCount;
            boolean tooBig = maxSize > 0 && size > maxSize;
            if (!tooMany && !tooBig) {
                break;
            }
            size -= f.length();
            if (f.delete()) {
                count--;
            }
        }
    }
}
