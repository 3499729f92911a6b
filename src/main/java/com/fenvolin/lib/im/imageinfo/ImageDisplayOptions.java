package com.fenvolin.lib.im.imageinfo;

/**
 * What IMImageLoader shows in a view: the URL, the size to load it at, the image shown until it
 * has loaded, and whether it is an avatar.
 */
public class ImageDisplayOptions {
    public String url;
    public int width;
    public int height;
    public int defaultImageRes;
    public boolean isAvatar;
    /** A change made to the decoded image before it is shown; null shows it as decoded. */
    public ImageTransform processor;
}
