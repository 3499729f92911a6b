package com.fenvolin.lib.file.loader;

/**
 * Events of one load: started, done (the local file), failed or cancelled.
 */
public interface FileLoadListener {
    void onLoadStarted(String url);

    void onLoadComplete(String url, LoadResult result);

    void onLoadFailed(String url, LoadFailReason reason);

    void onLoadCancelled(String url);
}
