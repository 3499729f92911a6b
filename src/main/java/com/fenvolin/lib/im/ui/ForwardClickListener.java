package com.fenvolin.lib.im.ui;

import android.view.View;

import com.android.internal.util.Predicate;

class ForwardClickListener implements View.OnClickListener {

    final ChatFragment fragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Hands the clicked view on to sendTextFromInput without changing it.
     */
    ForwardClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every click takes this send path; nothing is checked first.
     */
    @Override
    public void onClick(View v) {
        fragment.sendTextFromInput(v);
    }

}
