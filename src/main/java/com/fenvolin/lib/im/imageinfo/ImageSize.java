/*
 * Plain holder for image pixel dimensions and their height-to-width ratio.
 */
package com.fenvolin.lib.im.imageinfo;

public class ImageSize {
    public int width;
    public int height;
    public double ratio;
}
