/*
 * Passes adapter notifications on to HorizontalListView: each callback marks the data invalid,
 * resets state and requests a redraw and a relayout. onChanged also sets dataChanged, while
 * onInvalidated clears the current child views instead.
 */
package com.fenvolin.haidai.widget;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver{
    final HorizontalListView listView;

    HorizontalListViewDataObserver(HorizontalListView listView){
        this.listView=listView;
    }

    @Override
    public void onChanged() {
        listView.dataChanged=true;
        listView.dataValid=false;
        listView.resetState();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.dataValid=false;
        listView.resetState();
        listView.clearViews();
        listView.invalidate();
        listView.requestLayout();
    }
}
