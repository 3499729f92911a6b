/*
 * Callback handed the ScrollView that changed together with two int coordinates, x and y.
 */
package com.fenvolin.haidai.widget;

import android.widget.ScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ScrollView scrollView, int x, int y);
}
