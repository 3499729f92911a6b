package com.fenvolin.lib.file.loader.cache.disk;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files kept on disk by URL.
 */
public interface DiskCache {
    /** The file of the URL, or null when it is not kept. */
    File get(String url);

    void save(String url, InputStream in) throws IOException;
}
