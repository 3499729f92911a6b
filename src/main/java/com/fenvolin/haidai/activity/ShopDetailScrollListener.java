/*
 * Drives the shop page toolbar's fade-in from the list's scroll offset. It also sets the scrolled
 * flag that the map click listener reads to choose between the in-shop search and the shop map.
 */
package com.fenvolin.haidai.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

class ShopDetailScrollListener implements AbsListView.OnScrollListener {
    final ShopDetailActivity activity;

    ShopDetailScrollListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View view = absListView.getChildAt(0);

        // Work happens only while the first or second row is at the top and a child exists. Past
        // that point, the last alpha and the scrolled flag stay as they were.
        if (activity.toolbar != null && firstVisibleItem <= 1 && view != null) {
            //has scrolled
            if (view.getTop() != 0) {
                activity.scrolled = true;
            } else {
                activity.scrolled = false;
            }
            // Up to 300 pixels of scroll, the alpha comes from computeAlpha(300, offset); a top of
            // -150 passes 150. Beyond that, every background is fully opaque and the title is
            // fixed at #aaaaaa.
            if(view.getTop() >= -300){
                activity.isTransparentBar = true;
                activity.scrollAlpha = activity.computeAlpha(300, -view.getTop());
                activity.backView.getBackground().setAlpha(activity.scrollAlpha);
                activity.toolbarBackground.getBackground().setAlpha(activity.scrollAlpha);
                activity.toolbar.getBackground().setAlpha(activity.scrollAlpha);
                int color = activity.titleView.getTextColors().getDefaultColor();
                // The title's RGB is kept and its alpha byte replaced. With scrollAlpha 128
                // (0x80), 0xFFAAAAAA becomes 0x80AAAAAA. scrollAlpha must stay within 0 to 255 to
                // fit the byte.
                color = color & 0x00ffffff;
                color = color | (activity.scrollAlpha << 24);
                activity.titleView.setTextColor(color);
            }else{
                activity.isTransparentBar = false;
                activity.toolbar.getBackground().setAlpha(255);
                activity.backView.getBackground().setAlpha(255);
                activity.toolbarBackground.getBackground().setAlpha(255);
                activity.titleView.setTextColor(Color.parseColor("#aaaaaa"));
            }
        }
    }

}
