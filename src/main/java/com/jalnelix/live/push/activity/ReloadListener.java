/*
 * Runs the create-live activity's static reload for its activity when the action is executed.
 */
package com.jalnelix.live.push.activity;

import com.jalnelix.live.push.func.share.ActionCallback;

class ReloadListener implements ActionCallback {
    final CreateLiveActivity activity;

    ReloadListener(CreateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        CreateLiveActivity.reload(activity);
    }
}
