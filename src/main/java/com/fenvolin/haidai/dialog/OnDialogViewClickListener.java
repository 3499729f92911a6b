package com.fenvolin.haidai.dialog;

/**
 * The two buttons of a BaseAlertDialog: the positive one calls onConfirmClickListener, the
 * negative one onDismissClickListener. Each handler closes the dialog itself (dismissDialog).
 */
public interface OnDialogViewClickListener {

    void onConfirmClickListener(BaseAlertDialog dialog);

    void onDismissClickListener(BaseAlertDialog dialog);
}
