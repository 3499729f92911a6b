package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * Groups one picture's local path with its url and thumbUrl; the activity is kept as owner.
 */
class ProductImageInfo {
    public String path;
    public String url;
    public String thumbUrl;

    final ProductPublishActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ProductImageInfo(ProductPublishActivity this$0) {
        activity = this$0;
    }
}
