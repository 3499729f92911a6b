/*
 * Fluent builder that collects permissions for an activity and then either requests the denied
 * ones from the system or reports them as granted. Permissions are only collected when
 * PermissionHelper reports runtime permission support. The success callback is stored on the
 * activity itself, so it is only reachable when the activity is a WDPermissionActivity. Calls to
 * setCallback and addPermission should therefore come before request().
 */
package com.fenvolin.compat.permission;

import android.app.Activity;

import com.fenvolin.permission.PermissionCallback;

import java.util.ArrayList;

/**
 * 权限申请构建器
 */
public class PermissionRequest {

    private ArrayList<String> permissions = new ArrayList<String>();
    private Activity activity;

    private PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest of(Activity activity) {
        return new PermissionRequest(PermissionHelper.checkNotNull(activity));
    }

    public PermissionRequest addPermission(String perm) {
        String permission = PermissionHelper.checkNotNull(perm);
        if (PermissionHelper.isRuntimePermissionSupported()) {
            permissions.add(permission);
        }
        return this;
    }

    public void request() {
        if (PermissionHelper.isRuntimePermissionSupported()) {
            //需要检查的权限是否都已经授权了,若没有，则申请未授权的权限
            if (!PermissionUtils.isAllGranted(activity, permissions)) {
                // Only the denied subset goes to the system; the results come back in
                // WDPermissionActivity.onRequestPermissionsResult under CODE_REQUEST_PERMISSIONS.
                ArrayList<String> deniedPermissions = PermissionUtils.filterDenied(activity, permissions);//未授权的权限
                String[] denied = new String[deniedPermissions.size()];
                PermissionUtils.requestPermissions(activity, deniedPermissions.toArray(denied));
            } else {
                if (activity instanceof WDPermissionActivity) {
                    PermissionCallback callback = ((WDPermissionActivity)activity).callback;
                    if (callback != null) {
                        callback.onGranted(permissions);
                    }
                }
            }
        }else{
            // addPermission skips adding under this same support check, so onGranted receives
            // whatever the list held when adding ran.
            if (activity instanceof WDPermissionActivity) {
                PermissionCallback callback = ((WDPermissionActivity)activity).callback;
                if (callback != null) {
                    callback.onGranted(permissions);
                }
            }
        }
    }

    public PermissionRequest setCallback(PermissionCallback callback) {
        PermissionCallback checkedCallback = PermissionHelper.checkNotNull(callback);
        // For any other activity type, the checked callback is silently dropped.
        if (activity instanceof WDPermissionActivity) {
            WDPermissionActivity act = (WDPermissionActivity)activity;
            act.callback = checkedCallback;
        }
        return this;
    }
}
