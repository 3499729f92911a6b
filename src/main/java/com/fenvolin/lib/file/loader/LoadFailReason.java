package com.fenvolin.lib.file.loader;

/**
 * Why a load failed: the download or the cache write threw.
 */
public class LoadFailReason {
    public final Throwable cause;

    LoadFailReason(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return String.valueOf(cause);
    }
}
