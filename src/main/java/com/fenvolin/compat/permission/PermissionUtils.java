/*
 * Static helpers that check, filter and request runtime permissions, and that build the
 * explanation dialog shown when a denial should send the user to settings. isGranted underlies
 * isAllGranted and filterDenied, and it reports a permission as granted whenever PermissionHelper
 * says runtime permissions are unsupported. requestPermissions tags the system request with
 * CODE_REQUEST_PERMISSIONS so the activity's result handler can pick it out. buildMessage maps
 * each permission to a group description, drops repeats and numbers the lines. showSettingDialog
 * wraps that text in a dialog whose buttons trigger the confirm and cancel callbacks.
 */
package com.fenvolin.compat.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查与申请工具
 */
public class PermissionUtils {

    /**
     * WDPermissionActivity switches on this same constant to recognise the results of
     * requestPermissions.
     */
    public static final int CODE_REQUEST_PERMISSIONS = 100;// 请求权限code

    /**
     * @param activity 使用的上下文
     * @param perm     单个权限
     * @return true 表示应向用户解释申请该权限的原因
     */
    public static boolean shouldShowRationale(Activity activity, String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
    }

    /**
     * @return true 任一权限需要向用户解释申请原因
     */
    public static boolean anyShouldShowRationale(Activity activity, List<String> perms) {
        // Returns at the first permission needing a rationale; an empty list returns false.
        int size = perms.size();
        for (int i = 0; i < size; i++) {
            if (shouldShowRationale(activity, perms.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 不支持运行时权限时,默认都返回授权成功
     *
     * @return true 所有权限都授权了
     */
    public static boolean isAllGranted(Context context, List<String> perms) {
        // An empty list returns true because nothing fails the check; an empty permission name
        // makes isGranted throw.
        int size = perms.size();
        for (int i = 0; i < size; i++) {
            if (!isGranted(context, perms.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param perms 需要过滤的权限
     * @return 过滤出被拒绝的权限
     */
    public static ArrayList<String> filterDenied(Context context, List<String> perms) {
        ArrayList<String> deniedPermissions = new ArrayList<String>();
        // A null context yields an empty list, so nothing is reported as denied.
        if (context == null) {
            return deniedPermissions;
        }
        int size = perms.size();
        for (int i = 0; i < size; i++) {
            String perm = perms.get(i);
            if (!isGranted(context, perm)) {
                deniedPermissions.add(perm);
            }
        }
        return deniedPermissions;
    }

    /**
     * 判断是否所有的权限都同意了
     *
     * @param grantResults 权限授权结果集合
     * @return 是否全部授权了
     */
    public static boolean isGrantResultsGranted(int[] grantResults) {
        // An empty results array counts as not granted, which the system may deliver when a
        // request is interrupted. Otherwise any PERMISSION_DENIED entry fails the check, so
        // {GRANTED, DENIED} returns false.
        int len = grantResults.length;
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 返回权限是否被用户授予
     *
     * @param context 使用的上下文
     * @param perm    权限
     * @return 是否有这个权限
     */
    public static boolean isGranted(Context context, String perm) {
        // Null or empty names throw before any platform call; when runtime permissions are
        // unsupported, the short-circuit returns true without calling ContextCompat.
        if (TextUtils.isEmpty(perm)) {
            throw new RuntimeException("Check permission can not be empty!");
        }
        return !PermissionHelper.isRuntimePermissionSupported()
                || ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 向系统申请权限
     *
     * @param perms 所需要申请的权限
     */
    public static void requestPermissions(Activity activity, String... perms) {
        // Only a null array is rejected; an empty array is passed on to ActivityCompat as is.
        if (perms == null) {
            throw new RuntimeException("Request permissions can not be null!");
        }
        // 这个方法的回调为onRequestPermissionsResult
        ActivityCompat.requestPermissions(activity, perms, CODE_REQUEST_PERMISSIONS);
    }

    /**
     * @param perms     构建信息的权限集合
     * @param headResId 标题资源ID
     * @param endResId  结尾资源ID
     * @return 根据需要申请的权限，构造提示信息
     */
    static String buildMessage(Context context, List<String> perms, int headResId, int endResId) {
        PermissionHelper.checkNotNull(perms);
        int len = perms.size();
        StringBuilder sb = new StringBuilder();
        // 获取权限描述
        List<String> permList = new ArrayList<String>(); // 实际需要添加的描述
        // Keep one entry per distinct description, so READ and WRITE_EXTERNAL_STORAGE together
        // produce a single storage line; unmapped permissions all share the empty description,
        // which is also kept once.
        for (int i = 0; i < len; i++) {
            String desc = getPermissionDescription(context, perms.get(i));
            if (!permList.contains(desc)) {
                permList.add(desc);
            }
        }
        len = permList.size();
        // Numbers the lines from 1: CAMERA plus RECORD_AUDIO gives "1.<camera text>\n2.<microphone
        // text>\n".
        for (int i = 0; i < len; i++) {
            sb.append(String.valueOf(i + 1)).append(".");
            sb.append(permList.get(i)).append("\n");
        }
        String head = "";
        String end = "";
        // If the head lookup throws, the end lookup is skipped as well, and both parts stay empty
        // while the message is still built.
        try {
            head = context.getResources().getString(headResId);
            end = context.getResources().getString(endResId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Layout is prefix, head, newline, numbered list, and then one more newline before end,
        // which leaves a blank line because the list already ends in "\n".
        return PermissionHelper.getMessagePrefix(context) + head + "\n" + sb.toString() + "\n" + end;
    }

    /**
     * @param perms 构建信息的权限集合
     * @return 默认的权限描述信息
     */
    static String buildDefaultMessage(Context context, List<String> perms) {
        // Wraps the numbered list in the library's standard header and footer strings.
        return buildMessage(context, perms, R.string.permission_header, R.string.permission_end);
    }

    /**
     * 根据权限值，映射对应的描述信息的权限ID值
     *
     * @param context 使用的上下文
     * @param perm    单个权限名
     * @return 权限描述
     */
    static String getPermissionDescription(Context context, String perm) {
        // 0 marks an unmapped permission; Android never issues 0 as a resource ID, so it cannot
        // collide with a real string.
        int resId = 0;
        switch (perm) {
            case Manifest.permission.CAMERA:
                resId = R.string.permission_desc_camera;
                break;
            case Manifest.permission.RECORD_AUDIO:
                resId = R.string.permission_desc_microphone;
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                resId = R.string.permission_desc_storage;
                break;
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            // Voicemail is matched by its literal permission string and grouped with the phone
            // permissions.
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
                resId = R.string.permission_desc_phone;
                break;
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
                resId = R.string.permission_desc_contacts;
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                resId = R.string.permission_desc_location;
                break;
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
                resId = R.string.permission_desc_sms;
                break;
            case Manifest.permission.BODY_SENSORS:
                resId = R.string.permission_desc_sensors;
                break;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                resId = R.string.permission_desc_calendar;
                break;
            default:
                break;
        }
        // Both unmapped permissions and missing resources return an empty description.
        String desc = "";
        if (resId != 0) {
            try {
                desc = context.getResources().getString(resId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return desc;
    }

    /**
     * 展示需要授权的对话框
     *
     * @param activity    activity
     * @param msg         提示信息
     * @param confirmback 确认回调
     * @param cancelback  取消回调
     */
    static void showSettingDialog(Activity activity, String msg, ConfirmCallback confirmback, CancelCallback cancelback) {
        // If any lookup throws, the catch resets help and cancel to these defaults.
        // permissionSetting keeps its default, because its lookup comes last and is never assigned
        // on failure.
        String help = "帮助";
        String permissionCancel = "取消";
        String permissionSetting = "设置";
        try {
            help = activity.getResources().getString(R.string.permission_help);
            permissionCancel = activity.getResources().getString(R.string.permission_cancel);
            permissionSetting = activity.getResources().getString(R.string.permission_setting);
        } catch (Resources.NotFoundException e) {
            help = "帮助";
            permissionCancel = "取消";
        }
        WDPermissionDialog dialog = WDPermissionDialog.newInstance();
        dialog.setCancelable(false);
        // The chain ends in show(activity); PositiveClickListener and NegativeClickListener read
        // the two callbacks set here when their buttons are clicked.
        dialog.setTitle(help)
                .setTitle(help)
                .setMessage(msg)
                .setNegativeText(permissionCancel)
                .setPositiveText(permissionSetting)
                .setCancelCallback(cancelback)
                .setConfirmCallback(confirmback)
                .show(activity);
    }

}
