/*
 * Caches a suggestion row's text and two icons, and is stored as the row's tag.
 */
package com.fenvolin.haidai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SuggestionViewHolder {
    TextView text;
    ImageView deleteButton;
    ImageView arrowButton;
}
