/*
 * Caches one order row's child views so recycled rows skip lookups.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;
import android.widget.TextView;

class OrderRecordViewHolder {
    View container;
    View divider;
    TextView telephoneText;
    TextView quantityText;
    TextView addTimeText;
}
