/*
 * Checks how BaseActivity turns permission results into callback calls or a settings dialog.
 * Results with request code 10 that are granted, or denied but still askable, reach the callback's
 * onGranted or onDenied. A denial with no rationale shows a dialog fragment listing the
 * permissions, whose positive button opens the app-details settings. start() installs a callback
 * that collects into the granted and denied lists, which JUnit creates fresh for each test.
 */
package com.fenvolin.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.fenvolin.compat.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activities (BaseActivity) take permission results with request code 10.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityPermissionTest {

    /**
     * Instance fields, so each test method starts with empty lists.
     */
    private final List<String> granted = new ArrayList<String>();
    private final List<String> denied = new ArrayList<String>();

    private BaseActivity start() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.callback = new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                granted.addAll(permissions);
            }

            @Override
            public void onDenied(List<String> permissions) {
                denied.addAll(permissions);
            }
        };
        return activity;
    }

    @Test
    public void grantedResultReachesTheCallback() {
        BaseActivity activity = start();
        activity.onRequestPermissionsResult(10, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("[android.permission.CAMERA]", granted.toString());
    }

    @Test
    public void otherRequestCodesAreNotAnswered() {
        BaseActivity activity = start();
        // Any code other than 10 is ignored, so nothing reaches the callback.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("[]", granted.toString());
    }

    @Test
    public void aDenialForGoodOpensTheSettingsFromTheDialog() {
        BaseActivity activity = start();
        // No rationale is set on the package manager, so both denials count as not askable again:
        // onDenied stays silent and the dialog appears instead.
        activity.onRequestPermissionsResult(10,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Idling lets the fragment transaction that shows the dialog run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", denied.toString());

        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("com.jalnelix.permissions.WDPermissionDialog");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        // The permissions are numbered in the order requested: CAMERA as 1 and RECORD_AUDIO as 2.
        assertEquals("海代需要以下权限才能正常使用：\n1.相机\n2.麦克风\n\n请点击“设置”-“权限”打开所需权限。",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The negative button only closes the dialog and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onRequestPermissionsResult(10, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up again because a new denial shows a new dialog under the same
        // tag.
        fragment = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("com.jalnelix.permissions.WDPermissionDialog");
        ((AlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button's intent leads to the app-details settings screen.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void aDenialThatMayBeAskedAgainReachesOnDenied() {
        BaseActivity activity = start();
        // With a rationale allowed, the denial is an ordinary one and goes to onDenied without a
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.onRequestPermissionsResult(10, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("[android.permission.CAMERA]", denied.toString());
    }

    @Test
    public void theSettingsDialogsStateIsSavedWhenTheScreenStops() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        controller.get().onRequestPermissionsResult(10, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        Bundle state = new Bundle();
        // The state is saved while the denial dialog is showing. writeToParcel throws if the
        // bundle holds a value that cannot be parcelled, so the test passes only if the write
        // succeeds.
        controller.pause().saveInstanceState(state).stop();
        // the system takes a stopped screen's state as a parcel
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.recycle();
    }
}
