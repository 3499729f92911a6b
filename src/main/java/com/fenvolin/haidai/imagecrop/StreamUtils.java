package com.fenvolin.haidai.imagecrop;

import java.io.Closeable;

/**
 * Closing of the crop screen's streams.
 */
final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Closes the stream, if any; a failure to close is ignored.
     */
    static void closeSilently(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Throwable t) {
            // ignored
        }
    }
}
