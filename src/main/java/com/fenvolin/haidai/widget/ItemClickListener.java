package com.fenvolin.haidai.widget;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * 点击事件监听
 * 
 *
 */
public interface ItemClickListener {

    /**
     * Set once when the interface is initialized; the value is always true.
     */
    boolean INITIALIZED = initialize();

    // Never prints; only keeps a reference to Predicate in this interface.
    static boolean initialize() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * 点击事件处理
     */
    void onItemClick(int position, View view);
}
