/*
 * Click listener that closes the image chooser by calling finish() on ChooseImageActivity for any
 * click.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
    final ChooseImageActivity activity;

    CloseClickListener(ChooseImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
