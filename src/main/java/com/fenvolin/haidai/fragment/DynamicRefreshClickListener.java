/*
 * Closes the fragment's comment input on click. Unlike onReload, it calls hideCommentInput without
 * checking commentInputShown.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;

class DynamicRefreshClickListener implements View.OnClickListener {
    final DynamicSelectFragment fragment;

    DynamicRefreshClickListener(DynamicSelectFragment parent) {
        fragment = parent;
    }

    @Override
    public void onClick(View v) {
        fragment.hideCommentInput();
    }
}
