/*
 * Task that hands the preview activity's current bitmap, the one BitmapCaptureFilter stored, to
 * ImageExifUtils.saveImage.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.report.util.ImageExifUtils;

class SaveImageRunnable implements Runnable
{
    final IMImgMsgPreviewActivity activity;

    SaveImageRunnable(IMImgMsgPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageExifUtils.saveImage(activity,activity.bitmap,"","");
    }
}
