package com.fenvolin.haidai.adapter;

import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * Caches the five views of one notice row. It is stored as the row's tag and reused on recycling.
 */
class FavorCommentViewHolder {
    TextView nameText;
    TextView timeText;
    TextView contentText;

    WdImageView avatarView;
    WdImageView contentImage;

    final FavorCommentAdapter owner;

    FavorCommentViewHolder(FavorCommentAdapter adapter) {
        this.owner = adapter;
    }
}
