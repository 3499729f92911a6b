/*
 * Caches the views of one recent-conversation row. RecentContactAdapter finds them once when it
 * inflates the row and reuses them on every later bind of the recycled view. The avatar is the
 * loader-created view added into avatarContainer.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The item Viewholder definition.
 * 
 */
class RecentContactViewHolder {
    final RecentContactAdapter owner;

    public RelativeLayout avatarContainer;
    public ImageView avatar;

    public TextView name;
    public TextView content;
    public TextView time;
    public TextView unreadCount;
    public View disturbIcon;
    public View unreadStatus;
    public ImageView sendFailIcon;
    public View atIcon;

    RecentContactViewHolder(RecentContactAdapter owner) {
        this.owner = owner;
    }
}
