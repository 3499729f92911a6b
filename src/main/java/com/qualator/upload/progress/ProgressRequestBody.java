package com.qualator.upload.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * Request body that reports the bytes written to the listener while passing the content and type
 * through unchanged.
 */
public class ProgressRequestBody extends RequestBody {

    final ProgressListener listener;
    private final RequestBody delegate;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override public MediaType contentType() {
        return delegate.contentType();
    }

    @Override public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        // The wrapping sink is built around the sink passed in on each write (a retry or redirect
        // writes the body again into a new sink), so its count starts again too.
        BufferedSink bufferedSink = Okio.buffer(wrapSink(sink));

        delegate.writeTo(bufferedSink);
        // Flushing pushes the buffered bytes through the progress sink, so the final count is
        // reported before writeTo returns.
        bufferedSink.flush();
    }

    private Sink wrapSink(Sink sink) {

        return new ProgressSink(this, sink);
    }
}
