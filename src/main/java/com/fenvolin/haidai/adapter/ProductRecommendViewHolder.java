/*
 * Caches a recommend tile's container, image and price views, plus the adapter that created it, so
 * recycled tiles skip lookups.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ProductRecommendViewHolder {
    final ProductRecommendAdapter adapter;
    
    View container;
    WdImageView productImage;
    TextView priceText;
    
    ProductRecommendViewHolder(ProductRecommendAdapter adapter) {
        this.adapter = adapter;
    }
}
