package com.fenvolin.lib.im.imageinfo;

/**
 * A load of an image into a view through IMImageLoader.load: the URL, its size, the image shown
 * until it has loaded, whether the loaded image may be cached, and a change made to it before it is
 * shown.
 */
public class ImageRequest {
    public String url;
    public int width;
    public int height;
    public int placeholderResId;
    public boolean cacheable;
    public ImageTransform transform;
}
