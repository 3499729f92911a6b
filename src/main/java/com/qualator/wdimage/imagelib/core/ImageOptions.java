/*
 * Holds the rewrite settings that one fetch passes to ImageUrls.resolveUrl; its setters return
 * this for chaining. Width, height, crop, sharpen, tag index and zoom start at 0 and the tag value
 * at null, and only size, crop and extension have setters here.
 */
package com.qualator.wdimage.imagelib.core;

import com.qualator.wdimage.imagelib.ImageConfig;

/**
 * How an image URL is rewritten (see ImageUrls.resolveUrl): size, crop, sharpen, tag, zoom and
 * format. The format starts as the one set in ImageConfig.
 */
public class ImageOptions {
    private int width;
    private int height;
    private int crop;
    private int sharpen;
    private int tagIndex;
    private String tagValue;
    private int zoom;
    /**
     * Read from ImageConfig.getInstance() when the options object is created, so options made
     * before ImageLoader.init keep a null format and later config changes don't reach existing
     * options.
     */
    private String extension = ImageConfig.getInstance().getFormat();

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ImageOptions setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public int getCrop() {
        return crop;
    }

    public ImageOptions setCrop(int crop) {
        this.crop = crop;
        return this;
    }

    public int getSharpen() {
        return sharpen;
    }

    public int getTagIndex() {
        return tagIndex;
    }

    public String getTagValue() {
        return tagValue;
    }

    public int getZoom() {
        return zoom;
    }

    public String getExtension() {
        return extension;
    }

    public ImageOptions setExtension(String extension) {
        this.extension = extension;
        return this;
    }
}
