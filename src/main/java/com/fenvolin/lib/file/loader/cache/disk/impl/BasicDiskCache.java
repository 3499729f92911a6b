/*
 * Stores each URL's content as one file in a single directory, named by the generator, and finds
 * it again under the same name. The directory is chosen once, in the constructor.
 */
package com.fenvolin.lib.file.loader.cache.disk.impl;

import com.fenvolin.lib.file.loader.cache.disk.DiskCache;
import com.fenvolin.lib.file.loader.cache.disk.naming.DefaultFileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files in one directory (or, when it cannot be made, the reserve directory), named by the
 * generator; a file is written to a temporary name first so a half-written one is never found.
 */
public class BasicDiskCache implements DiskCache {
    protected final File cacheDir;
    protected final DefaultFileNameGenerator nameGenerator;

    public BasicDiskCache(File cacheDir, File reserveCacheDir, DefaultFileNameGenerator nameGenerator) {
        File dir = cacheDir;
        // The reserve is used only when cacheDir is not a directory and cannot be made; with a
        // null reserve the unmade cacheDir is kept.
        if (!dir.isDirectory() && !dir.mkdirs() && reserveCacheDir != null) {
            dir = reserveCacheDir;
            dir.mkdirs();
        }
        this.cacheDir = dir;
        this.nameGenerator = nameGenerator;
    }

    protected File fileOf(String url) {
        return new File(cacheDir, nameGenerator.generate(url));
    }

    @Override
    public File get(String url) {
        File file = fileOf(url);
        // A name with no file behind it reads as not kept.
        return file.isFile() ? file : null;
    }

    @Override
    public void save(String url, InputStream in) throws IOException {
        File file = fileOf(url);
        // The thread id keeps two threads saving the same URL from sharing a temporary file, e.g.
        // name 12345 on thread 7 writes 12345.7.tmp.
        File tmp = new File(file.getPath() + "." + Thread.currentThread().getId() + ".tmp");
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
        // Only a complete file is renamed into place; on failure the temporary copy is removed and
        // the save throws.
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot store " + file);
        }
    }
}
