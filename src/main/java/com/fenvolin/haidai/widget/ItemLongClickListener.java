package com.fenvolin.haidai.widget;

import android.view.View;

/**
 * 长摁事件监听
 * 
 * 
 */
public interface ItemLongClickListener {

    /**
     * 长摁事件处理
     * @param view
     * @param position
     */
    void onItemLongClick(View view,int position);
}
