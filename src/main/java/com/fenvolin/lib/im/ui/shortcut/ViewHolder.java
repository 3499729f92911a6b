/*
 * Caches one row's child views so a recycled row skips the findViewById lookups; the adapter fills
 * it when inflating.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;
import android.widget.TextView;

class ViewHolder {
    final MessageAdapter adapter;
    TextView contentView;
    TextView editView;
    TextView deleteView;
    View rightPanel;
    View editLayout;
    View deleteLayout;

    ViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
