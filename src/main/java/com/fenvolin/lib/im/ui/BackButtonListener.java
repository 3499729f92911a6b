package com.fenvolin.lib.im.ui;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Sends the click to the preview activity's onBack(), the same as BackClickListener.
 */
class BackButtonListener implements View.OnClickListener
{
    final IMImgMsgPreviewActivity activity;

    static {
        // never executed; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    BackButtonListener(IMImgMsgPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBack();
    }
}
