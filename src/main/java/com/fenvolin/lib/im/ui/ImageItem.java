package com.fenvolin.lib.im.ui;

/**
 * The Android Image info
 * 
 */
public class ImageItem {

    // The image disk path or http url
    public String path;

    // The image type
    public int type = 0;

    // The time stamp
    public long timestamp;

    // the key used for the image loader and the selection
    public String key = "";

    /**
     * Starts at -1 until a position is assigned.
     */
    public int position = -1;

    /**
     * Protected: only subclasses and this package can create items.
     */
    protected ImageItem() {
        ;
    }
}
