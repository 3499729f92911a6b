/*
 * Caches the root, image and text views of one CategoryMenuAdapter row for reuse when the row is
 * recycled.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
    final CategoryMenuAdapter owner;

    ImageTextHolder(CategoryMenuAdapter owner){
        this.owner = owner;
    }

    View root;
    ImageView image;
    TextView text;
}
