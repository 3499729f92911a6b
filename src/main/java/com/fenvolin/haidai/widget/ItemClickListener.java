package com.fenvolin.haidai.widget;

import android.view.View;

/**
 * 点击事件监听
 * 
 *
 */
public interface ItemClickListener {

    /**
     * 点击事件处理
     */
    void onItemClick(int position, View view);
}
