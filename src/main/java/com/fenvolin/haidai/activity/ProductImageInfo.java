/*
 * Holds a product picture's path, url and thumbUrl strings, tied to its activity.
 */
package com.fenvolin.haidai.activity;

class ProductImageInfo {
    public String path;
    public String url;
    public String thumbUrl;

    final ProductPublishActivity activity;

    ProductImageInfo(ProductPublishActivity activity) {
        this.activity = activity;
    }
}
