/*
 * Runnable whose run method calls requestLayout on the HorizontalListView given at construction,
 * and does nothing else.
 */
package com.fenvolin.haidai.widget;

/**
 * 辅助类，要求HorizontalListView重新布局
 *
 */
class HorizontalListViewLayoutRunnable implements Runnable{
    final HorizontalListView listView;
    HorizontalListViewLayoutRunnable(HorizontalListView view){
        this.listView=view;
    }
    @Override
    public void run() {
        listView.requestLayout();
    }
}
