/*
 * Confirm action of the end-live dialog. Before the live has started it simply closes the page;
 * after that it asks the server to end the live, and EndLiveCallback closes the page.
 */
package com.jalnelix.live.push.activity;

import com.jalnelix.live.push.func.share.ActionCallback;

class ExitDialogCallback implements ActionCallback {

    final PushStreamActivity outerActivity;

    ExitDialogCallback(PushStreamActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void execute() {
        if (!outerActivity.liveStarted) {
            outerActivity.finish();
        } else {
            outerActivity.endLive();
        }
    }

}
