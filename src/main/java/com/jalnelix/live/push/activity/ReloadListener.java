package com.jalnelix.live.push.activity;

import com.android.internal.util.Predicate;
import com.jalnelix.live.push.func.share.ActionCallback;

/**
 * Routes the reload action to CreateLiveActivity.reload.
 */
class ReloadListener implements ActionCallback {
    final CreateLiveActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ReloadListener(CreateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        CreateLiveActivity.reload(activity);
    }
}
