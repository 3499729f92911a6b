package com.qualator.wdimage.imagelib.load;

/**
 * Options of a bitmap fetch built in this package (see core.ImageOptions).
 */
public class ImageLoadConfig extends com.qualator.wdimage.imagelib.core.ImageOptions {
}
