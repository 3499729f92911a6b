/*
 * Visibility callback that calls refreshActions() on the preview activity for both show and hide
 * events. The activity is held weakly, so once it has been collected both callbacks do nothing.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.image.VisibilityCallback;

import java.lang.ref.WeakReference;

class WeakActivityCallback implements VisibilityCallback
{
    private WeakReference<IMImgMsgPreviewActivity> activityRef;

    public WeakActivityCallback(IMImgMsgPreviewActivity activity){
        activityRef = new WeakReference<IMImgMsgPreviewActivity>(activity);
    }

    @Override
    public void onShow() {
        IMImgMsgPreviewActivity activity = activityRef.get();
        if(activity != null){
            activity.refreshActions();
        }
    }

    @Override
    public void onHide() {
        IMImgMsgPreviewActivity activity = activityRef.get();
        if(activity != null){
            activity.refreshActions();
        }
    }
}
