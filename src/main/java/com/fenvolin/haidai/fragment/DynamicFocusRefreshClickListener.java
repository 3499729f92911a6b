/*
 * Closes the focus feed's comment input whenever the attached view is clicked; nothing else
 * happens on the click.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;

class DynamicFocusRefreshClickListener implements View.OnClickListener {
    final DynamicFocusFragment dynamicFocusFragment;


    DynamicFocusRefreshClickListener(DynamicFocusFragment param) {
        dynamicFocusFragment = param;
    }


    @Override
    public void onClick(View view) {
        // 隐藏评论输入框
        dynamicFocusFragment.hideCommentInput();
    }
}
