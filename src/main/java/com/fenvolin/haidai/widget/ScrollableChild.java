/*
 * Implementers answer two queries: a boolean from isAtTop and a View from getScrollView.
 */
package com.fenvolin.haidai.widget;

import android.view.View;

public interface ScrollableChild {
    public boolean isAtTop();   //判断是否滑动到顶端

    public View getScrollView();    //获得滑动视图
}
