/*
 * Fragment class and argument bundle for one tab, which TabPagerAdapter.createFragment
 * instantiates.
 */
package com.fenvolin.haidai.fragment;

import android.os.Bundle;

final class TabFragmentInfo {
    final Bundle args;
    final Class<?> fragmentClass;

    public TabFragmentInfo(Class<?> class1, Bundle bundle) {
        fragmentClass = class1;
        args = bundle;
    }
}
