/*
 * Base activity that receives system permission results and routes them to the PermissionCallback
 * that PermissionRequest.setCallback stored in callback. Results end as granted, denied, or a
 * settings dialog whose cancel comes back here through sendCancelBroadcast.
 */
package com.fenvolin.compat.permission;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.fenvolin.permission.PermissionCallback;

import java.util.ArrayList;
import java.util.Arrays;

public class WDPermissionActivity extends AppCompatActivity {

    public PermissionCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 系统返回权限的授权结果：全部授予时回调授权成功；否则过滤出未授予的权限，
     * 若需要向用户解释申请原因则回调拒绝，否则弹出设置对话框。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.CODE_REQUEST_PERMISSIONS:
                if (PermissionUtils.isGrantResultsGranted(grantResults)) {
                    if (callback != null) {
                        // Reports the names from this result, not the builder's original list.
                        callback.onGranted(Arrays.asList(permissions));
                    }
                } else {
                    // 权限申请失败,过滤出未授予的权限
                    ArrayList<String> deniedPermissions = PermissionUtils.filterDenied(this, Arrays.asList(permissions));//未授权的权限
                    // onDenied receives only the still-denied subset, and only when at least one
                    // of them warrants a rationale.
                    if (PermissionUtils.anyShouldShowRationale(this, deniedPermissions)) {
                        if (callback != null) {
                            callback.onDenied(deniedPermissions);
                        }
                    } else {
                        // Posting to the decor view runs the dialog task on the UI thread after
                        // this result callback has returned.
                        getWindow().getDecorView().post(new ShowPermissionDialogTask(this, deniedPermissions));
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 发送取消广播
     */
    void sendCancelBroadcast() {
        Intent intent = new Intent();
        // Receivers must register for this exact action to learn that the dialog was cancelled; no
        // extras are attached.
        intent.setAction("com.jalnelix.permission.SETTING_DIALOG_CANCEL");
        sendBroadcast(intent);
    }
}
