/*
 * Forwards a click to the header view's listener as onHeaderClick, so that listener has to be set
 * before clicks arrive.
 */
package com.fenvolin.haidai.widget;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {

    final DynamicDetailHeaderView view;

    HeaderClickListener(DynamicDetailHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.listener.onHeaderClick();
    }

}
