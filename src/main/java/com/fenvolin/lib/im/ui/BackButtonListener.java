/*
 * Click listener that hands any tap on its view to the preview activity's onBack().
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class BackButtonListener implements View.OnClickListener
{
    final IMImgMsgPreviewActivity activity;

    BackButtonListener(IMImgMsgPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBack();
    }
}
