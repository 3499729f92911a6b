/*
 * Keeps its texts and serializable callbacks in the arguments Bundle, so they survive when the
 * fragment is recreated. ButtonCallback, OnDialogViewClickListener and the cancel listener live
 * only in fields and are lost on recreation. The setters must run on an instance from newInstance,
 * since they write into getArguments(). They must also run before show, because onCreateDialog
 * reads everything once to build an AlertDialog whose button handlers choose between the field and
 * argument listeners.
 */
package com.fenvolin.haidai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * The app's confirm dialog: a title, a message, a negative and a positive button. The positive
 * button runs the ItemClickCallback given to setOnButtonClickListener with index 1 (kept in the
 * arguments, so it must be serializable) or the ButtonCallback given to setOnPositiveClickListener;
 * the negative one runs its ButtonCallback, or a serializable ItemClickListener kept as
 * "cancel_click"; then the dialog closes. An OnDialogViewClickListener gets both buttons and
 * closes the dialog itself. A DismissCallback given to setOnDismissListener (kept in the
 * arguments) runs when it closes.
 */
public class BaseAlertDialog extends DialogFragment {

    /**
     * These fields are not saved. After recreation they are null, and the buttons fall back to the
     * argument-based listeners.
     */
    private ButtonCallback positiveCallback;
    private ButtonCallback negativeCallback;
    private OnDialogViewClickListener viewClickListener;
    private DialogInterface.OnCancelListener cancelListener;

    public static BaseAlertDialog newInstance() {
        BaseAlertDialog dialog = new BaseAlertDialog();
        // Every setter writes into this Bundle. An instance made with the plain constructor has no
        // arguments, so its first setter call would fail.
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public BaseAlertDialog setTitle(String title) {
        // Read only in onCreateDialog, so a change after the dialog has been built does not show.
        getArguments().putString("title", title);
        return this;
    }

    public BaseAlertDialog setMessage(String message) {
        getArguments().putString("message", message);
        return this;
    }

    public BaseAlertDialog setNegativeText(String text) {
        getArguments().putString("negative", text);
        return this;
    }

    public BaseAlertDialog setPositiveText(String text) {
        getArguments().putString("positive", text);
        return this;
    }

    public BaseAlertDialog setOnButtonClickListener(ItemClickCallback callback) {
        getArguments().putSerializable("ok_click", callback);
        return this;
    }

    public BaseAlertDialog setOnCancelClickListener(ItemClickListener listener) {
        getArguments().putSerializable("cancel_click", listener);
        return this;
    }

    public BaseAlertDialog setOnDismissListener(DismissCallback callback) {
        getArguments().putSerializable("dismiss", callback);
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs only when a callback was stored, and after super has done the fragment's own
        // dismissal.
        if (getArguments().getSerializable("dismiss") != null) {
            new DialogDismissListener(this, getArguments().getSerializable("dismiss")).onDismiss(dialog);
        }
    }

    public BaseAlertDialog setOnPositiveClickListener(ButtonCallback callback) {
        this.positiveCallback = callback;
        return this;
    }

    public BaseAlertDialog setOnNegativeClickListener(ButtonCallback callback) {
        this.negativeCallback = callback;
        return this;
    }

    public BaseAlertDialog setOnDialogViewClickListener(OnDialogViewClickListener listener) {
        this.viewClickListener = listener;
        return this;
    }

    public BaseAlertDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public void dismissDialog() {
        // Allowing state loss lets this run after onSaveInstanceState, where plain dismiss would
        // throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling, for example with the back key, is separate from button clicks, which dismiss
        // rather than cancel.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /** Shows the dialog over activity (one of the app's FragmentActivity screens). */
    public void show(Activity activity) {
        // Every instance uses the same tag. An activity that is not a FragmentActivity makes the
        // cast throw ClassCastException.
        show(((FragmentActivity) activity).getSupportFragmentManager(), "base_alert_dialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(args.getString("title"));
        builder.setMessage(args.getString("message"));
        String negative = args.getString("negative");
        // With no negative text there is no negative button, whatever listeners are set. Otherwise
        // the priority is negativeCallback, then viewClickListener, then the argument-based
        // listener.
        if (!TextUtils.isEmpty(negative)) {
            if (negativeCallback != null) {
                builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback receives null. dismiss then removes the whole fragment, not
                        // only the dialog.
                        negativeCallback.onButtonClick(null);
                        dismiss();
                    }
                });
            } else if (viewClickListener != null) {
                builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is not dismissed here; the listener has to close it.
                        viewClickListener.onDismissClickListener(BaseAlertDialog.this);
                    }
                });
            } else {
                // The fallback listener gets the arguments, so it works from what was stored there
                // even after recreation.
                builder.setNegativeButton(negative, new ButtonClickListener(this, args));
            }
        }
        String positive = args.getString("positive");
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Serializable ok = args.getSerializable("ok_click");
                    // instanceof is false for null, so no ok_click means no index-1 call.
                    if (ok instanceof ItemClickCallback) {
                        ((ItemClickCallback) ok).onClick(1);
                    }
                    // When both are set, ok_click runs first and then positiveCallback. A
                    // viewClickListener also gets the confirm, and its return skips dismiss.
                    if (positiveCallback != null) {
                        positiveCallback.onButtonClick(null);
                    }
                    if (viewClickListener != null) {
                        viewClickListener.onConfirmClickListener(BaseAlertDialog.this);
                        return;
                    }
                    dismiss();
                }
            });
        }
        AlertDialog dialog = builder.create();
        // DialogShowListener is given this dialog; onDialogShow below has nothing to do.
        dialog.setOnShowListener(new DialogShowListener(this));
        return dialog;
    }

    /** Nothing more to set up once shown. */
    void onDialogShow(BaseAlertDialog dialog, DialogInterface dialogInterface) {
    }
}
