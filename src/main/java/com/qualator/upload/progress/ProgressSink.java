/*
 * Forwards each write to the wrapped sink and then counts the bytes. After every write it reports
 * a Progress with the running total, the owning body's content length and a finished flag to the
 * owner's listener.
 */
package com.qualator.upload.progress;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class ProgressSink extends ForwardingSink {

    final ProgressRequestBody owner;
    long bytesWritten = 0L;
    long contentLength = 0L;

    ProgressSink(ProgressRequestBody owner, Sink delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override public void write(Buffer source, long byteCount) throws IOException {

        super.write(source, byteCount);

        // The length is fetched on the first write; while it reads as 0, it is asked for again on
        // each write.
        if (contentLength == 0) {
            contentLength = owner.contentLength();
        }

        bytesWritten += byteCount;

        if (owner.listener != null) {
            // Reports finished once the count reaches the length. With a length of -1, no
            // write counts as finished.
            Progress progress = new Progress(bytesWritten, contentLength,
                    contentLength != -1 && bytesWritten >= contentLength);
            owner.listener.onProgress(progress);
        }
    }
}
