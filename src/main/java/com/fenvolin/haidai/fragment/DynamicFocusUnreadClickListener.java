/*
 * Opens the unread messages screen from the focus feed's unread banner.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.UnReadMsgActivity;

class DynamicFocusUnreadClickListener implements View.OnClickListener {
    final DynamicFocusFragment dynamicFocusFragment;

    DynamicFocusUnreadClickListener(DynamicFocusFragment param) {
        dynamicFocusFragment = param;
    }

    @Override
    public void onClick(View view) {
        // The banner header is removed and the shared static DynamicFragment.favCount is reset to
        // 0 before launching, so the count is cleared even if the user comes back without reading.
        dynamicFocusFragment.listView.removeHeaderView(dynamicFocusFragment.newsHeaderView2);
        DynamicFragment.favCount = 0;
        Intent intent = new Intent(dynamicFocusFragment.context, UnReadMsgActivity.class);
        dynamicFocusFragment.startActivity(intent);
    }
}
