/*
 * Caches the avatar view of one row, stored as the row's tag for reuse by UserHeadAdapter.
 */
package com.fenvolin.haidai.adapter;

import com.qualator.wdimage.imagelib.view.WdImageView;

class UserViewHolder {
    WdImageView avatarView;

    final UserHeadAdapter owner;

    UserViewHolder(UserHeadAdapter adapter) {
        this.owner = adapter;
    }
}
