package com.fenvolin.haidai.widget;

import com.android.internal.util.Predicate;

/**
 * simple state of the CountdownTextView
 */
enum CountDownState {
    INITIALISE, //inited
    RUN,        //countdowning
    FINISH,     //finish
    UNKNOW;     //unknown

    static {
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
