/*
 * Runnable holding one progress event. The byte count, total and finished flag are fixed when it
 * is built, so a later event cannot change what this delivery reports.
 */
package com.qualator.upload.util;

class ProgressNotifier implements Runnable {

    final MainThreadCallback owner;
    final long bytesDone;
    final long totalBytes;
    final boolean finished;

    ProgressNotifier(MainThreadCallback owner, long bytesDone, long totalBytes, boolean finished) {
        this.owner = owner;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
        this.finished = finished;
    }

    @Override
    public void run() {
        owner.delegate.onProgress(bytesDone, totalBytes, finished);
    }
}
