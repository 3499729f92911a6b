package com.fenvolin.widget;

/**
 * Told by IOSListView when the user pulls the list down to refresh it, or reaches its end while
 * more can be loaded.
 */
public interface ListViewListener {

    void onRefresh();

    void onLoadMore();
}
