/*
 * Displays the source filled in by OrderInfoResponseHandler by passing it to the fragment's
 * showMessageSource.
 */
package com.fenvolin.lib.im.ui;

class OrderInfoUpdateRunnable implements Runnable {
    final OrderInfoResponseHandler parent;

    OrderInfoUpdateRunnable(OrderInfoResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.showMessageSource(parent.source);
    }
}
