/*
 * Holds the image view of one operation row and the adapter that built it.
 */
package com.fenvolin.haidai.adapter;

import com.qualator.wdimage.imagelib.view.WdImageView;

class OperationViewHolder {
    WdImageView image;

    final OperationAdapter adapter;

    OperationViewHolder(OperationAdapter adapter) {
        this.adapter = adapter;
    }
}
