/*
 * Runs once album data is ready in ChooseImageActivity: it hides the progress and empty views,
 * sizes the album list, opens the first album if there is one, and refreshes the title.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.utils.ScreenUtils;

class AlbumLayoutRunnable implements Runnable
{
    final ChooseImageActivity activity;

    AlbumLayoutRunnable(ChooseImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.GONE);
        ViewGroup.LayoutParams manager = activity.albumListView.getLayoutParams();
        if (manager != null) {
            // One row height per album, capped at two thirds of the screen; e.g. 10 albums at 60px
            // give 600px, and on a 1200px screen the cap is 800px, so 600px is used.
            int totalHeight = (activity.albums != null ? activity.albums.size() : 0) * activity.getResources().getDimensionPixelSize(R.dimen.im_album_height);
            int maxHeight = ScreenUtils.getScreenHeight(activity) * 2 / 3;
            manager.height = Math.min(totalHeight, maxHeight);
            activity.albumListView.setLayoutParams(manager);
        }
        if(activity.albums.size() > 0){
            activity.showAlbum(activity.albums.get(0));
        }
        activity.updateTitle();
    }
}
