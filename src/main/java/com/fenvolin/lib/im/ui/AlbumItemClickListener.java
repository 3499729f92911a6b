/*
 * Handles a tap in the album list by taking the AlbumInfo at that position from the activity's
 * album adapter, showing its images, then hiding the album list.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener implements AdapterView.OnItemClickListener
{
    final ChooseImageActivity activity;

    AlbumItemClickListener(ChooseImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AlbumInfo album = (AlbumInfo) activity.albumAdapter.getItem(position);
        activity.showAlbum(album);
        activity.hideAlbums();
    }
}
