package com.fenvolin.lib.im.ui;

import com.android.internal.util.Predicate;

/**
 * Moves the image grid's selection back to its first cell.
 */
class ScrollToTopRunnable implements Runnable
{
    final ChooseImageActivity activity;

    static {
        // never executed; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ScrollToTopRunnable(ChooseImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imageGrid.setSelection(0);
    }
}
