/*
 * Adapts one page's list of EmojiItem to a grid, one ImageView per item showing its resId;
 * positions double as item ids.
 */
package com.fenvolin.lib.im.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The cells of one emoji page: each shows its emoji's picture.
 */
class EmojiAdapter extends BaseAdapter {
    private final Context context;
    private final List<EmojiItem> items;

    EmojiAdapter(Context context, List<EmojiItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EmojiItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; otherwise a new one is made, so
        // the grid's recycling keeps allocation down.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setImageResource(getItem(position).resId);
        return view;
    }
}
