/*
 * Static helpers for runtime permissions: checking grant state, filtering a list down to the
 * entries still denied, reading grantResults, and turning denied permissions into a numbered,
 * localized explanation. WDPermissionActivity calls allGranted first, then getDeniedPermissions
 * and anyShouldShowRationale to choose between the callback and the settings path.
 * buildRationaleMessage produces the text of the settings dialog. getPermissionDescription maps
 * each permission to one string per permission group, which lets that text name each group once.
 */
package com.fenvolin.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.fenvolin.compat.R;
import com.fenvolin.compat.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Permission utils.
 */
public class PermissionUtils {
    /**
     * Show rationale boolean.
     *
     * @param activity the activity
     * @param permission the permission
     * @return the boolean
     */
    public static boolean shouldShowRationale(Activity activity, String permission){
        // ActivityCompat returns true only when the permission was denied before and may still be
        // asked for. It returns false if it was never asked for, if asking again was turned off,
        // and on platforms without runtime permissions.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity,permission);
    }

    /**
     * Any should show rationale boolean.
     *
     * @param activity the activity
     * @param permissions the permissions
     * @return the boolean
     */
    public static boolean anyShouldShowRationale(Activity activity, List<String> permissions){
        // Stops at the first permission that qualifies; an empty list gives false.
        int length = permissions.size();
        for (int i = 0; i < length ; i++) {
            if(PermissionUtils.shouldShowRationale(activity,permissions.get(i))){
                return true;
            }
        }
        return false;
    }

    /**
     * Gets denied permissions.
     *
     * @param context the context
     * @param permissions the permissions
     * @return the denied permissions
     */
    public static ArrayList<String> getDeniedPermissions(Context context, List<String> permissions) {
        ArrayList<String> list;
        // A null context yields an empty list, never null, so callers see nothing as denied; with
        // a context, permissions must be non-null.
        if (context == null) {
            list =  new ArrayList<>();
        } else {
            list = new ArrayList<>();

            int length = permissions.size();
            for (int index = 0; index < length; index++) {
                String permission = permissions.get(index);
                // Keeps the input order and any duplicates.
                if (!PermissionUtils.isGranted(context,permission)) {
                    list.add(permission);
                }
            }
        }
        return list;
    }

    /**
     * All granted boolean.
     *
     * @param grantedResults the granted results
     * @return the boolean
     */
    public static boolean allGranted(int[] grantedResults){
        // Starts false, so an empty array, which Android delivers for a cancelled request, reports
        // not granted.
        boolean allPermissionGranted = false;
        int length = grantedResults.length;
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                // Only PERMISSION_DENIED fails the check; any other value counts as granted.
                // Example: {GRANTED, DENIED} returns false at index 1, while {GRANTED, GRANTED}
                // reaches the true below.
                if (grantedResults[i] == PackageManager.PERMISSION_DENIED) {
                    return allPermissionGranted;
                }
            }
            allPermissionGranted = true;
        }
        return allPermissionGranted;
    }

    /**
     * Is granted boolean.
     *
     * @param context    the context
     * @param permission the permission
     * @return the boolean
     */
    public  static boolean isGranted(Context context, String permission) {
        int permissionGranted = ContextCompat.checkSelfPermission(context, permission);
        return permissionGranted == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Build rationale message string.
     *
     * @param context the context
     * @param deniedPermissions the denied permissions
     * @return the string
     */
    public static String buildRationaleMessage(Context context,List<String> deniedPermissions){
        int deniedPermissionsSize = deniedPermissions.size();
        StringBuilder stringBuilder = new StringBuilder();
        List<String> permissionDescriptions = new ArrayList<>();

        // Descriptions are deduplicated in first-seen order, so permissions of one group share a
        // line. Example: CAMERA, READ_CONTACTS, WRITE_CONTACTS give two entries, camera then
        // contacts. An unmapped permission gives an empty description, which is kept once like any
        // other.
        for(int i = 0; i < deniedPermissionsSize; i++){
            String permissionDescription = PermissionUtils.getPermissionDescription(context,deniedPermissions.get(i));
            if(!permissionDescriptions.contains(permissionDescription)){
                permissionDescriptions.add(permissionDescription);
            }
        }
        int permissionDescriptionSize = permissionDescriptions.size();
        for(int i = 0; i < permissionDescriptionSize; i++){
            // Numbering starts at 1 and each entry ends with a newline, giving "1.desc\n2.desc\n".
            stringBuilder.append(String.valueOf(i + 1)).append(".");
            stringBuilder.append(permissionDescriptions.get(i)).append("\n");
        }

        String header = "";
        String end = "";
        // header is read before end: a failed header lookup leaves both empty, and a failed end
        // lookup keeps the header. Either way the message is still built.
        try{
            header = context.getResources().getString(R.string.permission_header);
            end = context.getResources().getString(R.string.permission_end);
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }

        // Result is prefix, header, newline, the numbered lines, one more newline, then end.
        return PermissionHelper.getMessagePrefix(context) + header + "\n" + stringBuilder.toString() + "\n"
                + end;
    }

    /**
     * Gets permission description.
     *
     * @param context the context
     * @param permission the permission
     * @return the permission description
     */
    public static String getPermissionDescription(Context context,String permission){
        // 0 is not a valid resource ID, so it marks permissions that match no case below.
        int permDescriptionResId = 0;
        // A String switch throws NullPointerException on a null permission.
        switch (permission) {
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                permDescriptionResId = R.string.permission_desc_calendar;
                break;
            case Manifest.permission.CAMERA:
                permDescriptionResId = R.string.permission_desc_camera;
                break;
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
                permDescriptionResId = R.string.permission_desc_contacts;
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                permDescriptionResId = R.string.permission_desc_location;
                break;
            case Manifest.permission.RECORD_AUDIO:
                permDescriptionResId = R.string.permission_desc_microphone;
                break;
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.ADD_VOICEMAIL:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
                permDescriptionResId = R.string.permission_desc_phone;
                break;
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
                permDescriptionResId = R.string.permission_desc_sms;
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permDescriptionResId = R.string.permission_desc_storage;
                break;
            case Manifest.permission.BODY_SENSORS:
                permDescriptionResId = R.string.permission_desc_sensors;
                break;
            default:
                break;
        }

        String permDes = "";
        // Unmapped permissions and failed lookups both return an empty string, never null.
        if(permDescriptionResId != 0){
            try{
                permDes = context.getResources().getString(permDescriptionResId);
            }catch (Resources.NotFoundException e){
                e.printStackTrace();
            }
        }
        return permDes;
    }


}
