/*
 * Handles the server's reply to the avatar change for UserInfoActivity. Either outcome first
 * closes the activity's progress dialog and then shows a toast. Success also writes the activity's
 * headUrl into the stored user info, so headUrl must already hold the uploaded URL when the reply
 * arrives.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class AvatarUpdateCallback extends ActivityCallback<GlobalBuyRequest> {
    final UserInfoActivity activity;

    AvatarUpdateCallback(UserInfoActivity userInfoActivity, Activity activity) {
        super(activity);
        this.activity = userInfoActivity;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest response) {
        // The null check covers a dialog that was never shown or was already cleared. Setting the
        // field to null afterwards makes any later callback skip the dismiss.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        UiUtils.showCenterToast(activity, "头像修改成功");
        // Copies headUrl, set by AvatarUploadCallback, into the stored user info. If no user
        // info is stored, nothing is saved.
        FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(activity);
        if (userInfo != null) {
            userInfo.headUrl = activity.headUrl;
            AuthorityUtils.saveUserInfo(activity, userInfo);
        }
    }

    @Override
    protected void notifyError(Status status) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        // Status code 11 gets the network-error text, and any other code gets the generic
        // upload-failed text.
        if (status.getCode() == 11) {
            UiUtils.showCenterToast(activity.context, "无法连接到网络，请检查后再试");
        } else {
            UiUtils.showCenterToast(activity.context, "头像上传失败，请稍候重试");
        }
    }
}
