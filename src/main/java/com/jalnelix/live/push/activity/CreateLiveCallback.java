/*
 * Handles the create-live response for the create-live activity. BaseApiCallback calls onSuccess
 * only with non-null data while the host activity is alive. A successful result closes the screen
 * with RESULT_OK and the new live id; otherwise a failure toast is shown and the screen stays
 * open. Network failures first show a network toast through handleErrorInternally, and onError
 * then dismisses the loading dialog.
 */
package com.jalnelix.live.push.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.jalnelix.live.push.PushStreamClient;
import com.jalnelix.live.push.api.BaseApiCallback;
import com.jalnelix.live.push.bean.result.CreateLiveBean;
import com.jalnelix.vap.android.Status;

class CreateLiveCallback extends BaseApiCallback<CreateLiveBean> {
    final CreateLiveActivity activity;

    /**
     * activity is the screen whose fields and dialog are changed; hostActivity goes to the base
     * class, which holds it weakly to check that it is still alive.
     */
    CreateLiveCallback(CreateLiveActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(CreateLiveBean result) {
        handleCreateResult(result);
    }

    protected void handleCreateResult(CreateLiveBean result) {
        activity.loadingDialog.dismiss();
        if (result.isSuccess()) {
            Toast.makeText(PushStreamClient.getApplication(), "直播创建成功!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("live_id", result.data.id);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Toast.makeText(PushStreamClient.getApplication(), "直播创建失败!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onError(Status error) {
        activity.loadingDialog.dismiss();
    }

    @Override
    protected boolean handleErrorInternally(Status error) {
        Toast.makeText(activity, "直播创建失败,请检查网络是否连接!", Toast.LENGTH_SHORT).show();
        // Returning true keeps BaseApiCallback from looking for a no-network layout, so it goes on
        // to call onError, which dismisses the loading dialog.
        return true;
    }
}
