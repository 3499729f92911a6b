/*
 * Collects an SMS code and reports to a SmsCodeListener. The close icon dismisses the dialog and
 * reports onCancel, the send button reports onRecall, and the next step button reports onFinish
 * with the trimmed code. The caller drives the send button: startLoading disables it while a
 * request runs, and onRequestFinished starts a 60 second count down that relabels it every second
 * and enables it again at the end. verifyToken and paymentId are held here for the caller between
 * these steps. release stops the count down and closes the dialog, whereas a bare dismiss leaves a
 * running count down going.
 */
package com.fenvolin.payment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.payment.R;

/**
 * The SMS code dialog: asks for a code (onRecall), takes the typed code (onFinish) or is closed
 * (onCancel). After a code was sent, asking again waits 60 seconds.
 */
public class PayDialog extends Dialog implements View.OnClickListener {
    private final EditText codeInput;
    private final Button sendButton;
    private final View loading;
    private SmsCodeListener listener;
    private String verifyToken;
    private String paymentId;
    private int dialogId;
    /**
     * At most one count down runs at a time, because starting a new one cancels the last.
     */
    private CountDownTimer countDown;

    private PayDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.pay_dialog_sms_code);
        // Back cannot close the dialog, so closing always goes through the close icon and
        // onCancel, or through release.
        setCancelable(false);
        codeInput = (EditText) findViewById(R.id.edit_sms_code);
        sendButton = (Button) findViewById(R.id.btn_send_sms_code);
        loading = findViewById(R.id.pay_sms_loading);
        sendButton.setOnClickListener(this);
        findViewById(R.id.pay_img_confirm_dialog_close).setOnClickListener(this);
        findViewById(R.id.pay_btn_confirm_dialog_next_step).setOnClickListener(this);
    }

    public static PayDialog create(Activity activity) {
        return new PayDialog(activity);
    }

    public void setListener(SmsCodeListener listener) {
        this.listener = listener;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * This returns the value stored by setPaymentId.
     */
    public String getOrderId() {
        return paymentId;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.pay_text_confirm_dialog_title)).setText(title);
    }

    /** A code request is under way. */
    public void startLoading() {
        sendButton.setEnabled(false);
        loading.setVisibility(View.VISIBLE);
    }

    /** The code request came back: asking again waits for the count down. */
    public void onRequestFinished() {
        loading.setVisibility(View.GONE);
        // Cancelling the old timer keeps two count downs from writing the button label at once.
        if (countDown != null) {
            countDown.cancel();
        }
        // Runs 60000 ms with 1000 ms ticks. For example, 42500 ms left shows 42 in the resend
        // label, because the division truncates.
        countDown = new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long left) {
                sendButton.setText(getContext().getString(R.string.pay_sms_code_resend, (int) (left / 1000)));
            }

            @Override
            public void onFinish() {
                sendButton.setText(R.string.pay_sms_send_again);
                // Apart from resetState, this is the only place the send button is enabled after
                // startLoading.
                sendButton.setEnabled(true);
            }
        }.start();
    }

    public void resetInput() {
        codeInput.setText("");
    }

    /**
     * Returns to the ready state: the field is emptied, the spinner is hidden, and the send button
     * is enabled with the send again label.
     */
    public void resetState() {
        resetInput();
        loading.setVisibility(View.GONE);
        sendButton.setEnabled(true);
        sendButton.setText(R.string.pay_sms_send_again);
    }

    public void release() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Without a listener no button does anything, not even the close icon.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.pay_img_confirm_dialog_close) {
            dismiss();
            listener.onCancel();
        } else if (id == R.id.btn_send_sms_code) {
            listener.onRecall(this);
        } else {
            listener.onFinish(this, codeInput.getText().toString().trim());
        }
    }
}
