package com.qualator.wdimage.imagelib.request;

/**
 * Options of a bitmap fetch built in this package (see core.ImageOptions).
 */
public class WdImageOptions extends com.qualator.wdimage.imagelib.core.ImageOptions {
}
