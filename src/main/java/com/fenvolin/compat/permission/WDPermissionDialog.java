/*
 * Builds a two-button alert as a support DialogFragment. The chained setters write the texts into
 * a Bundle under the keys that onCreateDialog reads, and they keep the two callbacks in fields.
 * show attaches that Bundle as the fragment's arguments, removes any fragment already under TAG
 * and then shows this one, so every setter must run before show.
 */
package com.fenvolin.compat.permission;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * 权限被拒绝后提示用户前往设置的对话框; the buttons hand their clicks to the confirm and cancel
 * callbacks, then close it.
 */
public class WDPermissionDialog extends DialogFragment {

    /**
     * show looks up this tag, so a second show replaces the earlier dialog instead of stacking a
     * second one.
     */
    private static final String TAG = "com.jalnelix.permissions.WDPermissionDialog";

    /**
     * The setters fill this Bundle; only show attaches it as arguments, and onCreateDialog reads
     * the texts back through getArguments.
     */
    private final Bundle arguments = new Bundle();

    /**
     * These are plain fields set by the chained setters; the button listeners receive them through
     * this.
     */
    ConfirmCallback confirmCallback;
    CancelCallback cancelCallback;

    public static WDPermissionDialog newInstance() {
        return new WDPermissionDialog();
    }

    /**
     * The four keys written by the setters ("title", "message", "negative_str", "positive_str")
     * must match the ones onCreateDialog reads. Each setter returns this so calls can chain.
     */
    public WDPermissionDialog setTitle(String title) {
        arguments.putString("title", title);
        return this;
    }

    public WDPermissionDialog setMessage(String message) {
        arguments.putString("message", message);
        return this;
    }

    public WDPermissionDialog setNegativeText(String text) {
        arguments.putString("negative_str", text);
        return this;
    }

    public WDPermissionDialog setPositiveText(String text) {
        arguments.putString("positive_str", text);
        return this;
    }

    public WDPermissionDialog setConfirmCallback(ConfirmCallback callback) {
        this.confirmCallback = callback;
        return this;
    }

    public WDPermissionDialog setCancelCallback(CancelCallback callback) {
        this.cancelCallback = callback;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setNegativeButton(args.getString("negative_str"), new NegativeClickListener(this))
                .setPositiveButton(args.getString("positive_str"), new PositiveClickListener(this))
                .create();
    }

    /**
     * Shows on a FragmentActivity only, in place of an earlier instance.
     */
    public void show(Activity activity) {
        if (activity instanceof FragmentActivity) {
            // The arguments are set here, before the fragment is added, because the platform
            // rejects setArguments once the fragment is active.
            setArguments(arguments);
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            Fragment old = manager.findFragmentByTag(TAG);
            if (old != null) {
                // This removal is queued on the same manager before the show transaction below, so
                // it runs first.
                manager.beginTransaction().remove(old).commit();
            }
            show(manager, TAG);
        }
    }
}
