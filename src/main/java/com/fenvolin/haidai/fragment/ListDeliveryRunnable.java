package com.fenvolin.haidai.fragment;

import java.util.List;

/**
 * Hands the list read by ListPostRunnable to the loader's ListCallback, if one is set.
 */
class ListDeliveryRunnable implements Runnable {
    final ListPostRunnable outer;
    final List list;

    ListDeliveryRunnable(ListPostRunnable outer, List list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void run() {
        if (outer.data.listener != null) {
            outer.data.listener.onItemsLoaded(list);
        }
    }
}
