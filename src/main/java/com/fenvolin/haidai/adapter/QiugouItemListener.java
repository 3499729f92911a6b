/*
 * Callbacks from quote rows: onItemClicked after a confirmed delete, onViewClicked after a
 * confirmed accept.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

import com.fenvolin.haidai.model.QiugouBaojiaBean;

public interface QiugouItemListener {
    public void onItemClicked(QiugouBaojiaBean bean);

    public void onViewClicked(View view);
}
