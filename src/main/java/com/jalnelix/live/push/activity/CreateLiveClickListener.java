/*
 * Opens CreateLiveActivity from the my-live list page when the create button is tapped.
 */
package com.jalnelix.live.push.activity;

import android.content.Intent;
import android.view.View;

class CreateLiveClickListener implements View.OnClickListener {

    final MyLiveListActivity outerActivity;

    CreateLiveClickListener(MyLiveListActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View v) {
        // Request code 100 is the code under which the result of CreateLiveActivity returns to
        // MyLiveListActivity.
        outerActivity.startActivityForResult(new Intent(outerActivity, CreateLiveActivity.class), 100);
    }

}
