/*
 * Holds one interaction row's container and its two text views, found once by id so
 * InteractionAdapter can restyle the container and recolor the texts per message type.
 */
package com.jalnelix.live.push.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnelix.live.push.R;

public final class InteractionViewHolder extends RecyclerView.ViewHolder {

    public ViewGroup layout;
    public TextView anchorText;
    public TextView messageText;

    public InteractionViewHolder(View v){
        super(v);
        layout = (ViewGroup) v.findViewById(R.id.layout_interaction);
        anchorText = (TextView) v.findViewById(R.id.tv_anchor);
        messageText = (TextView) v.findViewById(R.id.tv_message);
    }
}
