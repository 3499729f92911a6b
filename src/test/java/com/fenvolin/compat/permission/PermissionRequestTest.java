/*
 * Runs PermissionRequest against a WDPermissionActivity built by Robolectric. Each test asks
 * through request(), which adds the permissions and callback and then drains the started-activity
 * queue. The test then calls onRequestPermissionsResult by hand, because Robolectric records the
 * request and shows no system prompt. Results are read from RecordingCallback, from the support
 * fragment found by tag for the settings dialog, from the activities started and from the
 * broadcasts sent.
 */
package com.fenvolin.compat.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.fenvolin.permission.PermissionCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A permission asked through PermissionRequest is answered on the activity's callback: granted,
 * denied while it may still be asked again, or denied for good (the settings dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    /**
     * Each method stores a copy of the list it gets; a field left null means that method never
     * ran, which the assertNull checks rely on.
     */
    static class RecordingCallback implements PermissionCallback {
        List<String> granted;
        List<String> denied;

        @Override
        public void onGranted(List<String> permissions) {
            granted = new ArrayList<String>(permissions);
        }

        @Override
        public void onDenied(List<String> permissions) {
            denied = new ArrayList<String>(permissions);
        }
    }

    private WDPermissionActivity activity;
    private RecordingCallback callback;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(WDPermissionActivity.class).setup().get();
        callback = new RecordingCallback();
    }

    private void request(String... permissions) {
        PermissionRequest request = PermissionRequest.of(activity);
        for (String permission : permissions) {
            request.addPermission(permission);
        }
        // Permissions go in argument order, the order checked in requestedPermissions; the loop
        // below pops every started activity, so a later getNextStartedActivity sees only what
        // follows.
        request.setCallback(callback).request();
        // the system's permission screen, started by the request
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    private AlertDialog settingsDialog() {
        // Idling lets the pending fragment transaction commit, so the dialog fragment can be found
        // by tag; no fragment means no settings dialog was shown.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("com.jalnelix.permissions.WDPermissionDialog");
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    @Test
    public void permissionAskedAndCallbackAnswered() {
        request(Manifest.permission.CAMERA);

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The request carries exactly the permissions passed, under PermissionUtils' request code,
        // which the result calls below reuse.
        assertEquals(PermissionUtils.CODE_REQUEST_PERMISSIONS, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);

        // The shadow's grant makes a later check of CAMERA agree with the GRANTED result passed to
        // the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals("[android.permission.CAMERA]", String.valueOf(callback.granted));
        assertNull(callback.denied);
    }

    @Test
    public void onlyTheMissingPermissionsAreAskedAndHeldOnesAnswerAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // CAMERA is already held, so only RECORD_AUDIO goes to the system, and no callback runs
        // before the result comes back.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(callback.granted);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A fresh callback, so granted can only come from the second request, which holds both
        // permissions and is answered at once, in the order asked.
        callback = new RecordingCallback();
        request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        assertEquals("[android.permission.CAMERA, android.permission.RECORD_AUDIO]", String.valueOf(callback.granted));
    }

    @Test
    public void aDenialThatMayBeAskedAgainReachesOnDenied() {
        request(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // A rationale of true marks CAMERA as one that may be asked again rather than denied for
        // good.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.onRequestPermissionsResult(PermissionUtils.CODE_REQUEST_PERMISSIONS,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});

        // Only the denied permission is reported, and the granted READ_CONTACTS does not reach
        // onGranted.
        assertEquals("[android.permission.CAMERA]", String.valueOf(callback.denied));
        assertNull(callback.granted);
        assertNull(settingsDialog());
    }

    @Test
    public void aDenialForGoodOffersTheSettingsWithTheDeniedGroupsListedOnce() {
        request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // No rationale is set, so all three count as denied for good: the settings dialog is shown
        // instead of onDenied.
        activity.onRequestPermissionsResult(PermissionUtils.CODE_REQUEST_PERMISSIONS,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                        PackageManager.PERMISSION_DENIED});
        assertNull(callback.denied);

        AlertDialog dialog = settingsDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Three denied permissions give two numbered entries, since the two external-storage
        // permissions share one group.
        assertEquals("海代需要以下权限才能正常使用：\n1.存储空间\n2.相机\n\n请点击“设置”-“权限”打开所需权限。", message);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the app's details page in system settings, addressed by a
        // package: Uri.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void cancellingTheSettingsDialogIsBroadcast() {
        request(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(PermissionUtils.CODE_REQUEST_PERMISSIONS,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = settingsDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Scans every recorded broadcast, since others may be sent before or after the cancel one.
        boolean cancelled = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            cancelled |= "com.jalnelix.permission.SETTING_DIALOG_CANCEL".equals(intent.getAction());
        }
        assertTrue(cancelled);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anInterruptedRequestCountsAsDenied() {
        request(Manifest.permission.CAMERA);
        // Empty permission and result arrays, as the system gives when a request is cut short; no
        // grant may be reported.
        activity.onRequestPermissionsResult(PermissionUtils.CODE_REQUEST_PERMISSIONS, new String[0], new int[0]);
        assertNull(callback.granted);
    }
}
