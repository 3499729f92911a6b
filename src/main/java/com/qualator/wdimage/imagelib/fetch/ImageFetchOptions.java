package com.qualator.wdimage.imagelib.fetch;

/**
 * Options of a bitmap fetch built in this package (see core.ImageOptions).
 */
public class ImageFetchOptions extends com.qualator.wdimage.imagelib.core.ImageOptions {
}
