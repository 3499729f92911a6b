/*
 * Shows a message with up to three buttons on the pay_dialog_alert layout. Each button setter
 * reveals its button and wires it through button(), which closes the dialog before running the
 * caller's listener. Setters return this so calls can chain, and three message setters do the same
 * thing. The dialog is not cancelable, so only a button closes it.
 */
package com.fenvolin.payment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolin.payment.R;

/** A message with up to three buttons (negative, neutral, positive), each running its listener. */
public class PayAlertDialog extends Dialog {
    private final TextView messageText;
    private int dialogId;

    private PayAlertDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.pay_dialog_alert);
        messageText = (TextView) findViewById(R.id.pay_alert_message);
        // Back and outside touches cannot close the dialog, so it closes only through a button,
        // whose listener then runs.
        setCancelable(false);
    }

    public static PayAlertDialog create(Activity activity) {
        return new PayAlertDialog(activity);
    }

    public PayAlertDialog setMessageText(String message) {
        messageText.setText(message);
        return this;
    }

    public PayAlertDialog setMessage(String message) {
        return setMessageText(message);
    }

    public PayAlertDialog setContent(String message) {
        return setMessageText(message);
    }

    public PayAlertDialog setConfirmButton(int textRes, View.OnClickListener listener) {
        return setPositiveButton(textRes, listener);
    }

    /**
     * setConfirmButton ends up here too, so both name the same positive button.
     */
    public PayAlertDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        return button(R.id.pay_alert_positive, textRes, listener);
    }

    public PayAlertDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        return button(R.id.pay_alert_negative, textRes, listener);
    }

    public PayAlertDialog setNeutralButton(int textRes, View.OnClickListener listener) {
        return button(R.id.pay_alert_neutral, textRes, listener);
    }

    public PayAlertDialog setDialogId(int dialogId) {
        this.dialogId = dialogId;
        return this;
    }

    /** The button closes the dialog, then runs its listener. */
    private PayAlertDialog button(int id, int textRes, final View.OnClickListener listener) {
        Button button = (Button) findViewById(id);
        button.setText(textRes);
        // Only the buttons configured through a setter are made visible here.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it closes even when the listener is null or
                // throws.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }
}
