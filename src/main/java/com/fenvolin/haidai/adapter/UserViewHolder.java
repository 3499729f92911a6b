package com.fenvolin.haidai.adapter;

import com.android.internal.util.Predicate;
import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * Holds the avatar view of one cell. It is stored as the cell's tag and reused on recycling.
 */
class UserViewHolder {
    WdImageView avatarView;

    final UserHeadAdapter owner;

    static {
        // Never runs; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    UserViewHolder(UserHeadAdapter adapter) {
        this.owner = adapter;
    }
}
