/*
 * Result of the runtime permission request made before pushing. When granted it opens
 * PushStreamActivity with the push address and live id; when denied it shows a toast asking the
 * user to grant the permission in settings.
 */
package com.jalnelix.live.push.activity;

import android.content.Intent;
import android.widget.Toast;

import com.fenvolin.permission.PermissionCallback;
import com.jalnelix.live.push.PushStreamClient;

import java.util.List;

class PushStreamPermissionCallback implements PermissionCallback {

    final MyLiveListActivity outerActivity;
    final String pushStreamAddress;
    final int liveId;

    PushStreamPermissionCallback(MyLiveListActivity outerActivity, String pushStreamAddress, int liveId) {
        this.outerActivity = outerActivity;
        this.pushStreamAddress = pushStreamAddress;
        this.liveId = liveId;
    }

    @Override
    public void onGranted(List<String> list) {
        Intent intent = new Intent(outerActivity, PushStreamActivity.class);
        // These extra keys must match the ones readIntentExtras reads in PushStreamActivity. A
        // missing live id would arrive there as -1.
        intent.putExtra("live_push_stream_address", pushStreamAddress);
        intent.putExtra("live_id", liveId);
        outerActivity.startActivity(intent);
    }

    @Override
    public void onDenied(List<String> list) {
        Toast.makeText(PushStreamClient.getApplication(), "开启直播失败,请打开设置页授于权限", Toast.LENGTH_SHORT).show();
    }
}
