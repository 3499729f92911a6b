/*
 * Invisible step opened by notification taps and jumpViaPushHandler. It reads the serialized
 * JumpEntityInfo, asks JumpEntityFactory for an entity and runs its push jump. It then finishes
 * without setting any layout and logs an analytics click event.
 */
package com.fenvolin.haidai.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.push.AbsJumpEntity.JumpEntityInfo;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

/**
 * handle push message
 */
public class PushMessageHandleActivity extends Activity {

    /**
     * Written by AbsJumpEntity.jumpFromPush; the initial 0 and -1 mean no push jump has happened
     * yet in this process.
     */
    public static long lastPushTime = 0;
    public static int lastJumpType = -1;

    private static final Logger2 logger = LoggerFactory2.getLogger("push");

    @Override
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);

        Intent intent = getIntent();
        // A missing extra gives null, which the factory turns into a null entity and the warning
        // branch.
        JumpEntityInfo jumpInfo = (JumpEntityInfo) intent.getSerializableExtra("jumpInfo");
        AbsJumpEntity jumpEntity = JumpEntityFactory.createJumpEntity(this, jumpInfo);
        if (jumpEntity != null) {
            jumpEntity.jumpFromPush();
        } else {
            logger.warn("can't find jump entity，jumpEntityInfo:" + String.valueOf(jumpInfo));
        }
        // Finishes on both branches, after jumpFromPush has started the target.
        finish();
        // Logged even when no entity was found.
        AnalyticsHelper.logEvent(getString(R.string.onEventPushNotificationClick));
    }

}
