/*
 * Holds the size, rotation, mirroring and pixel format of an incoming video source; each setter
 * returns this so calls can be chained, and the getters read the values back.
 */
package com.qiniu.pili.droid.streaming;

public final class VideoSourceConfig {
    private int width;
    private int height;
    private int rotation;
    private boolean isMirror;

    /**
     * NV21 stays in effect until setVideoSourceFormat picks another format.
     */
    private int srcFmt = SRC_FMT_NV21;
    public static final int SRC_FMT_ABGA = 1;
    public static final int SRC_FMT_NV21 = 2;
    public static final int SRC_FMT_I420 = 3;

    public VideoSourceConfig() {
    }

    /**
     * Width and height are stored unchecked, so zero or negative values pass through.
     */
    public VideoSourceConfig setVideoSourceSize(int w, int h) {
        width = w;
        height = h;
        return this;
    }

    public VideoSourceConfig setVideoSourceRotation(int degree) {
        rotation = degree;
        return this;
    }

    public VideoSourceConfig setVideoSourceMirror(boolean mirror) {
        isMirror = mirror;
        return this;
    }

    public VideoSourceConfig setVideoSourceFormat(int format) {
        // Only the three SRC_FMT constants are accepted; for example, 4 throws and leaves the
        // previous format in place.
        if (format != SRC_FMT_ABGA && format != SRC_FMT_NV21 && format != SRC_FMT_I420) {
            throw new IllegalArgumentException("Invalid parameters, unsupported format !");
        }

        srcFmt = format;
        return this;
    }

    public int getSourceWidth() {
        return width;
    }

    public int getSourceHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isMirror() {
        return isMirror;
    }

    public int getSourceFormat() {
        return srcFmt;
    }
}
