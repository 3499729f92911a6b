/*
 * HashSet preloaded with five lowercase image file extensions; lookups are case-sensitive, so
 * "JPG" is not found.
 */
package com.qualator.wdimage.imagelib.util;

import java.util.HashSet;

final class ImageFormatSet extends HashSet<String> {
    ImageFormatSet(int cap) {
        super(cap);
        this.add("jpg");
        this.add("png");
        this.add("webp");
        this.add("jpeg");
        this.add("bmp");
    }
}
