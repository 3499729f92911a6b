package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.util.Predicate;

/**
 * Keeps references to an item's root, image and text views.
 */
class ImageTextHolder {
    final CategoryMenuAdapter owner;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ImageTextHolder(CategoryMenuAdapter owner){
        this.owner = owner;
    }

    View root;
    ImageView image;
    TextView text;
}
