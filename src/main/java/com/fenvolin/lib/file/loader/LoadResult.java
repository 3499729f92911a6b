package com.fenvolin.lib.file.loader;

import java.io.File;

/**
 * The local copy of a loaded file.
 */
public class LoadResult {
    private final File file;

    LoadResult(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
