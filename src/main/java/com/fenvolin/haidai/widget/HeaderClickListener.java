package com.fenvolin.haidai.widget;

import android.view.View;

import com.android.internal.util.Predicate;

class HeaderClickListener implements View.OnClickListener {

    final DynamicDetailHeaderView view;

    static {
        // Never runs; only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    HeaderClickListener(DynamicDetailHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Every click goes to view.listener.onHeaderClick(), whichever view was clicked.
        view.listener.onHeaderClick();
    }

}
