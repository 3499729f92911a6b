/*
 * Loads device images from MediaStore for ChooseImageActivity, newest modified first, and turns
 * them into grid items and folder albums. When the cursor arrives and the grid is still empty,
 * each row with a path and a non-empty file becomes an ImageItem; on the first pass rows are also
 * grouped by parent folder. Both lists then go into their adapters and the activity shows the
 * albums.
 */
package com.fenvolin.lib.im.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageCursorLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor>
{
    final ChooseImageActivity activity;
    /**
     * Order matters: indexes 0 to 2 are read back by position in onLoadFinished, and index 2 also
     * names the sort column.
     */
    private final String[] projection;

    ImageCursorLoaderCallbacks(ChooseImageActivity activity){
        this.activity = activity;

        projection = new String[] {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media._ID
        };
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;
        // Any other id yields a null loader, so only loader id 1 is served.
        if (id == 1) {
            loader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, projection[2] + " DESC");
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null) {
            activity.logger.debug("image:choose loadcursor finish");
            // When the grid already has items, nothing is rebuilt and showAlbumsOnly() is not
            // called.
            if(activity.imageAdapter.isEmpty()){
                List<ImageItem> imageIntents = new ArrayList<ImageItem>();
                // With zero rows no items are built and the adapters keep their data, but
                // showAlbumsOnly() still runs.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String dataPath = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                        long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]));
                        if (!TextUtils.isEmpty(dataPath)) {
                            File file = new File(dataPath);
                            // Rows whose file is empty or missing are skipped, since File.length()
                            // returns 0 for a missing file.
                            if (file.length() > 0) {
                                ImageItem image = new ImageItem();
                                // As filled here, key holds the full file path and path holds the
                                // display name.
                                image.key = dataPath;
                                image.path = name;
                                image.timestamp = dateTime;

                                imageIntents.add(image);

                                // Albums are grouped only on the first full pass; albumsBuilt is
                                // set after the loop, so later loads keep the existing album list.
                                if(!activity.albumsBuilt){
                                    File folder = file.getParentFile();
                                    AlbumInfo album = new AlbumInfo(folder.getName(),folder.getAbsolutePath());
                                    // Only the AlbumInfo that gets added keeps its cover, so each
                                    // album's cover is the first row seen for it, the most
                                    // recently modified.
                                    album.cover = image;

                                    // Membership uses AlbumInfo.equals; an album judged equal to
                                    // one already listed gets this image appended instead of being
                                    // added again.
                                    if(!activity.albums.contains(album)){
                                        List<ImageItem> availableImageIntents = new ArrayList<ImageItem>();
                                        availableImageIntents.add(image);
                                        album.images = availableImageIntents;
                                        activity.albums.add(album);
                                    }else{
                                        activity.albums.get(activity.albums.indexOf(album)).images.add(image);
                                    }
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                    activity.resetImageData();
                    activity.logger.debug("image:choose loadcursor imageAdapter setData");
                    activity.imageAdapter.setItems(imageIntents);
                    activity.logger.debug("image:choose loadcursor ablumAdapter setData");
                    activity.albumAdapter.setItems(activity.albums);
                    activity.albumsBuilt = true;
                }
                activity.logger.debug("image:choose loadcursor begin to notify ui,only set ablum");
                activity.showAlbumsOnly();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        activity.logger.debug("image:choose loadcursor onreset");
    }
}
