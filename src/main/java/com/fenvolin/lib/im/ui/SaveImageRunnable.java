package com.fenvolin.lib.im.ui;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.im.report.util.ImageExifUtils;

/**
 * Saves activity.bitmap, the field BitmapCaptureFilter stores into. The field is read when the
 * runnable runs, not when it is created.
 */
class SaveImageRunnable implements Runnable
{
    final IMImgMsgPreviewActivity activity;

    static {
        // never executed; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    SaveImageRunnable(IMImgMsgPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageExifUtils.saveImage(activity,activity.bitmap,"","");
    }
}
