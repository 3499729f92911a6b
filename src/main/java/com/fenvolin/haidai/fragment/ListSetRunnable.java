/*
 * Stores a list on its AsyncListLoader. When useCache is set, the list is held strongly in
 * cachedList. Otherwise it is held only through a WeakReference in cachedRef, which the garbage
 * collector may clear once nothing else refers to the list.
 */
package com.fenvolin.haidai.fragment;

import java.lang.ref.WeakReference;
import java.util.List;

class ListSetRunnable implements Runnable {
    final AsyncListLoader owner;
    final List oldList;

    ListSetRunnable(AsyncListLoader asyncListLoader, List list) {
        this.owner = asyncListLoader;
        this.oldList = list;
    }

    @Override
    public void run() {
        if (this.owner.useCache) {
            this.owner.cachedList = this.oldList;
        } else {
            this.owner.cachedRef = new WeakReference<>(this.oldList);
        }
    }
}
