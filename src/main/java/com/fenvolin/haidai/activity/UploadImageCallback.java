/*
 * Records one picture upload in the publish activity's pictureInfos, keyed by path. It starts
 * publishing once the last upload reports back and every path has an entry.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.utils.UploadCallback;

class UploadImageCallback implements UploadCallback {

    final QiugouPublishActivity activity;
    final QiugouPublishForm item;
    final String path;
    final boolean isLast;

    UploadImageCallback(QiugouPublishActivity activity, QiugouPublishForm item,
                        String path, boolean isLast) {
        this.activity = activity;
        this.item = item;
        this.path = path;
        this.isLast = isLast;
    }

    @Override
    public void onSuccess(String data) {
        // The returned string goes into both description and price. PublishImagesAdapter loads
        // price as the cell's image URL.
        item.description = data;
        item.price = data;
        activity.pictureInfos.put(path, item);
        if (isLast && activity.imagePaths.size() == activity.pictureInfos.size())
            activity.doPublish();
    }

    @Override
    public void onFailure(String msg, Throwable t) {
        // A failed upload is still recorded, without data, so with three paths the last callback
        // can still reach doPublish once all three entries exist.
        activity.pictureInfos.put(path, item);
        if (isLast && activity.imagePaths.size() == activity.pictureInfos.size())
            activity.doPublish();
    }
}
