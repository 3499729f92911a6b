/*
 * Callback taking four ints, l, t, oldl and oldt, and returning nothing.
 */
package com.fenvolin.haidai.widget;

public interface ScrollPositionListener {
    void onScrollPositionChanged(int l, int t, int oldl, int oldt);
}
