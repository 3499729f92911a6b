package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * Runnable that hides the activity's back-to-top button when it runs, on whatever thread runs it.
 */
class ShopCategorySearchRefresher implements Runnable {
    final ShopCategorySearchActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ShopCategorySearchRefresher(ShopCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideBackTop(activity.backTopButton);
    }
}
