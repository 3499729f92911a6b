/*
 * Jumps the focus feed list straight to its first row when the back-to-top control is clicked, and
 * does nothing if the list has not been created.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;

class DynamicFocusScrollToTopListener implements View.OnClickListener {
    final DynamicFocusFragment dynamicFocusFragment;

    DynamicFocusScrollToTopListener(DynamicFocusFragment param) {
        dynamicFocusFragment = param;
    }

    @Override
    public void onClick(View view) {
        if (dynamicFocusFragment.listView != null) {
            dynamicFocusFragment.listView.setSelection(0);
        }
    }
}
