package com.fenvolin.lib.im.ui;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.im.ImEventListener;
import com.qualator.framework.annotation.Export;

@Export
class ConversationRefreshListener extends ImEventListener {
    final ChatFragment fragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ConversationRefreshListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The roaming check and adapter rebind run through runInBackground, not inside onRefresh
     * itself.
     */
    @Override
    public void onRefresh() {
        fragment.runInBackground(new ConversationRefreshRunnable(this));
    }
}
