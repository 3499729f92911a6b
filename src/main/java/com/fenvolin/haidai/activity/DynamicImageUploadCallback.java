package com.fenvolin.haidai.activity;

/**
 * Records an uploaded image of the dynamic being published under its local path: success stores
 * the returned url, failure stores the entry with no url (doPublish counts it as failed, and the
 * next upload round sends it again). The last image of a publishing round posts message 200.
 */
class DynamicImageUploadCallback implements com.fenvolin.haidai.utils.UploadCallback {

    final DynamicPublishActivity activity;
    final ImageInfo info;
    final String path;
    final boolean needPublish;
    final boolean isLast;

    DynamicImageUploadCallback(DynamicPublishActivity activity, ImageInfo info, String path, boolean needPublish, boolean isLast) {
        this.activity = activity;
        this.info = info;
        this.path = path;
        this.needPublish = needPublish;
        this.isLast = isLast;
    }

    @Override
    public void onSuccess(String url) {
        info.remoteUrl = url;
        done();
    }

    @Override
    public void onFailure(String msg, Throwable t) {
        DynamicPublishActivity.LOG.error("upload failed: " + path + ", " + msg);
        done();
    }

    private void done() {
        activity.pictureInfoMap.put(path, info);
        if (needPublish && isLast) {
            activity.uiHandler.removeMessages(200);
            activity.uiHandler.sendEmptyMessage(200);
        }
    }
}
