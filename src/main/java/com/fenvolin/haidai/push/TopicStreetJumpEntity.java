/*
 * Builds the intent that opens the main tabs screen on the discover tab, carrying the topic id and
 * request id from the jump info.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.MainTabsActivity;

public class TopicStreetJumpEntity extends AbsJumpEntity {
    public TopicStreetJumpEntity(Context context, JumpEntityInfo info) {
        super(context, info);
    }

    @Override
    public Intent createIntent() {
        // the theme street is the main tabs' discover tab
        Intent intent = new Intent(context, MainTabsActivity.class);
        // The tab position goes in as a String (for example "2" if TAB_DISCOVER were 2), so the
        // receiving side must read it as a string extra, not an int.
        intent.putExtra("main_tab_position", "" + MainTabsActivity.TAB_DISCOVER);
        intent.putExtra("topic_id", info.value);
        intent.putExtra("reqID", info.requestID);
        return intent;
    }
}
