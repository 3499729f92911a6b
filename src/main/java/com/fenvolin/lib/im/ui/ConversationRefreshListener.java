/*
 * Lifecycle hook that, when clear() fires, schedules a ConversationRefreshRunnable through the
 * fragment's runInBackground to reload roaming messages and rebind the adapter and audio player.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ImLifecycleAdapter;
import com.qualator.framework.annotation.Export;

@Export
class ConversationRefreshListener extends ImLifecycleAdapter {
    final ChatFragment fragment;

    ConversationRefreshListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void clear() {
        fragment.runInBackground(new ConversationRefreshRunnable(this));
    }
}
