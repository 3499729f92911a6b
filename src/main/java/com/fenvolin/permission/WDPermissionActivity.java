/*
 * Activity base class that turns permission results into PermissionCallback calls. Results for
 * request code 10 go to onGranted when every result is granted, and to onDenied when some denied
 * permission can still be asked for. Otherwise they lead to a deferred settings dialog. That path
 * posts DeniedPermissionsRunnable to the decor view, which posts ShowSettingsDialogRunnable to the
 * main looper, which calls showSettingsDialog with the built message.
 */
package com.fenvolin.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.fenvolin.compat.R;
import com.fenvolin.swipeback.WDSwipeBackActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 基于Activity的请求动态权限回调
 */
public class WDPermissionActivity extends WDSwipeBackActivity{


    /**
     * Set by the caller; when null, grant and deny results are dropped, but the settings-dialog
     * path still runs.
     */
    public PermissionCallback callback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 10: {
                // An empty grantResults counts as not all granted and takes the denied branch.
                if (PermissionUtils.allGranted(grantResults)) {
                    //权限都被允许的情况下，回调申请到的权限数据
                    List<String> list = Arrays.asList(permissions);
                    if (callback != null) {
                        callback.onGranted(list);
                    }
                } else {
                    // Re-checks current state with checkSelfPermission instead of reading
                    // grantResults, so the list holds what is still denied now.
                    ArrayList<String> deniedPermissions = PermissionUtils.getDeniedPermissions(this, Arrays.asList(permissions));
                    // One permission that may still be asked for is enough for this branch, and
                    // the whole denied list, including any permanently denied entries, goes to
                    // onDenied. If none qualifies, the dialog is posted and shown only after this
                    // method returns.
                    if (PermissionUtils.anyShouldShowRationale(this, deniedPermissions)) {
                        //之前拒绝过该权限，只需要重复申请一次
                        if (callback != null) {
                            callback.onDenied(deniedPermissions);
                        }
                    } else {
                        //权限被永久拒绝，只能前往应用管理
                        getWindow().getDecorView().post(new DeniedPermissionsRunnable(this, deniedPermissions));
                    }
                }
            }
            break;
            default:
                // Any other request code goes to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    void showSettingsDialog(Context context, String message) {

        String helpStr;
        String cancelStr;
        // settingStr starts with its fallback because the catch does not set it. Any failed lookup
        // resets helpStr and cancelStr to fallbacks, even one that had already loaded.
        String settingStr = "设置";
        try {
            helpStr = context.getResources().getString(R.string.permission_help);
            cancelStr = context.getResources().getString(R.string.permission_cancel);
            settingStr = context.getResources().getString(R.string.permission_setting);
        } catch (Resources.NotFoundException e) {
            helpStr = "帮助";
            cancelStr = "取消";
        }
        WDPermissionDialog.newInstance()
                .setTitle(helpStr)
                .setMessage(message)
                .setNegativeText(cancelStr)
                .setPositiveText(settingStr)
                .setSureClickListener(new OnSureClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Only the positive button carries this listener, yet which is still
                        // checked before opening settings.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // open this app's details page in the system settings
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        }
                    }
                })
                .show(this);
    }
}
