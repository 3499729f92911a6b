/*
 * Runnable that passes the brand list's back-to-top button to the activity's hideView.
 */
package com.fenvolin.haidai.activity;

class SearchBrandLoadTask implements Runnable {
    final SearchBrandActivity activity;

    SearchBrandLoadTask(SearchBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.hideView(this.activity.backTopButton);
    }
}
