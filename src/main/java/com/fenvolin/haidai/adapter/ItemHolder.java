/*
 * Plain field holder for a category list row: one image, one text and one view, plus the adapter
 * that owns it.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ItemHolder {
    final CategoryListAdapter owner;
    WdImageView image;
    View view;
    TextView text;

    ItemHolder(CategoryListAdapter owner) {
        this.owner = owner;
    }
}
