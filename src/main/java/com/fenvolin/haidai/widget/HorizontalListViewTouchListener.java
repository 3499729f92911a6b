/*
 * Sends every touch on the attached view to the list's gestureDetector and returns whether the
 * detector consumed it.
 */
package com.fenvolin.haidai.widget;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewTouchListener implements View.OnTouchListener{
    final HorizontalListView listView;

    HorizontalListViewTouchListener(HorizontalListView listView){
        this.listView=listView;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
