/*
 * Holds a join-application row's views, including the action button that AcceptClickListener
 * disables on tap and AcceptErrorTask enables again.
 */
package com.fenvolin.lib.im.ui.item;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class ApplicationViewHolder {
    public TextView nameView;
    public TextView statusView;
    public TextView contentView;
    public ImageView avatarView;
    public FrameLayout photoContainer;
    public Button actionButton;
}
