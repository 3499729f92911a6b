package com.fenvolin.haidai.adapter;

import android.widget.TextView;

import com.android.internal.util.Predicate;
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

    static {
        // Never runs; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    FavorCommentViewHolder(FavorCommentAdapter adapter) {
        this.owner = adapter;
    }
}
