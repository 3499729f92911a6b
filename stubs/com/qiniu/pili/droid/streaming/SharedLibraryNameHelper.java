// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the loader of its
// native library. This stand-in brings no native library, so none is ever loaded.
package com.qiniu.pili.droid.streaming;

public final class SharedLibraryNameHelper {
    private static final SharedLibraryNameHelper INSTANCE = new SharedLibraryNameHelper();

    public static SharedLibraryNameHelper getInstance() {
        return INSTANCE;
    }

    public boolean isLibraryLoaded() {
        return false;
    }
}
