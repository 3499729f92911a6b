/*
 * Runnable that, when run, hides the category search screen's back-to-top button.
 */
package com.fenvolin.haidai.activity;

class ShopCategorySearchRefresher implements Runnable {
    final ShopCategorySearchActivity activity;

    ShopCategorySearchRefresher(ShopCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideBackTop(activity.backTopButton);
    }
}
