/*
 * Posted task that scrolls the chooser's image grid back to its first item.
 */
package com.fenvolin.lib.im.ui;

class ScrollToTopRunnable implements Runnable
{
    final ChooseImageActivity activity;

    ScrollToTopRunnable(ChooseImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imageGrid.setSelection(0);
    }
}
