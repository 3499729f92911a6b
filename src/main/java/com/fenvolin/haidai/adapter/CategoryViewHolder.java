/*
 * Caches one category cell's root, logo and name views so CategoryAdapter2 can rebind recycled
 * cells without new lookups.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class CategoryViewHolder {
    final CategoryAdapter2 owner;

    CategoryViewHolder(CategoryAdapter2 owner){
        this.owner = owner;
    }

    View root;
    WdImageView logo;
    TextView name;
}
