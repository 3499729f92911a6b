package com.fenvolin.lib.file.loader.cache.disk.naming;

/**
 * The cache file name of a URL: its hash code, so names are safe on any file system.
 */
public class DefaultFileNameGenerator {
    public String generate(String url) {
        return String.valueOf(url.hashCode());
    }
}
