/*
 * Public mutable holder for a tab's fragment class, argument bundle and tag.
 */
package com.fenvolin.haidai.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class TabInfo {
    public Bundle args;
    public Class<? extends Fragment> fragmentClass;
    public String tag;

    public TabInfo() {
    }
}
