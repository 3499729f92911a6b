package com.fenvolin.haidai.fragment;

import android.os.Bundle;

import com.android.internal.util.Predicate;

/**
 * Immutable fragment class and arguments for one tab page, used by createFragment.
 */
final class TabFragmentInfo {
    final Bundle args;
    final Class<?> fragmentClass;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public TabFragmentInfo(Class<?> class1, Bundle bundle) {
        fragmentClass = class1;
        args = bundle;
    }
}
