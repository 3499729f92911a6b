/*
 * Records how one publish image upload ended. On success the returned url is stored as both url
 * and thumbnail. Either way the item is appended to activity.imageInfos, so entries land in the
 * order the callbacks fire.
 */
package com.fenvolin.haidai.activity;

class ImageUploadCallback implements com.fenvolin.haidai.utils.UploadCallback {

    final ProductPublishActivity activity;
    final ProductImageInfo item;

    ImageUploadCallback(ProductPublishActivity activity, ProductImageInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSuccess(String url) {
        item.url = url;
        item.thumbUrl = url;
        activity.imageInfos.add(item);
    }

    @Override
    public void onFailure(String msg, Throwable t) {
        activity.imageInfos.add(item);
    }

}
