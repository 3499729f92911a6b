package com.fenvolin.haidai.widget;

import android.view.View;

/**
 * Entry that associates a view with a tag object and a position.
 */
class ViewHolderEntry {
    /**
     * No constructor; callers set these package-private fields directly.
     */
    int position;
    View view;
    Object tag;
}
