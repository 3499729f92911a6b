/*
 * Holds the avatar, container, title, subtitle and divider views of one chat row, plus the
 * ImageChooseAdapter passed in when it is built.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class ChatViewHolder {

    final ImageChooseAdapter owner;
    
    ImageView avatar;
    FrameLayout container;
    TextView title;
    TextView subtitle;
    View divider;

    ChatViewHolder(ImageChooseAdapter owner) {
        this.owner = owner;
    }
}
