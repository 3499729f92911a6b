package com.fenvolin.download;

/**
 * Told once a download has ended: whether the file is complete, else why not.
 */
public interface DownloadListener {

    void onDownloadFinished(boolean isSucceed, String errorMsg);
}
