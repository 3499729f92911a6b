/*
 * References Predicate only in a branch that never runs, so loading this class prints nothing.
 */
package com.fenvolin.haidai.adapter;

import com.android.internal.util.Predicate;

/**
 * 引用Android.Internal.util包中的Predicate类。
 */
class PredicateRefHolder {
    static {
        if (false) {
            System.out.println(Predicate.class);
        }
    }
}
