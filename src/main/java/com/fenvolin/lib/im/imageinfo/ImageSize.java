package com.fenvolin.lib.im.imageinfo;

import com.android.internal.util.Predicate;

public class ImageSize {
    public int width;
    public int height;
    /**
     * Height divided by width as set by ImageUtils; 0 when unknown.
     */
    public double ratio;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
