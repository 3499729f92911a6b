package com.fenvolin.lib.im.ui;

import android.view.View;

import com.android.internal.util.Predicate;

public interface OnImageItemClickListener {

    // Only references Predicate; the branch never runs.
    boolean PREDICATE_REFERENCED = referencePredicate();

    static boolean referencePredicate() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * Called with the tapped status view and the cell's adapter position.
     */
    public void onItemClick(View view, int position);
}
