package com.fenvolin.lib.im.imageinfo;

/**
 * A load of an image into a view through IMImageLoader.load: the URL, its size, the image shown
 * until it has loaded, and whether the loaded image may be cached.
 */
public class ImageRequest {
    public String url;
    public int width;
    public int height;
    public int placeholderResId;
    public boolean cacheable;
}
