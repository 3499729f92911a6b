/*
 * A vertical, centred layout holding a message line and a retry button. The button calls the
 * ReloadListener set through setOnRetryListener and does nothing if none is set.
 */
package com.fenvolin.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.payment.R;

/** An error message with a retry button. */
public class ErrorView extends LinearLayout {
    private final TextView message;
    private ReloadListener listener;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        message = new TextView(context);
        addView(message);
        Button retry = new Button(context);
        retry.setText(R.string.pay_try_again);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set or replaced after construction is
                // the one that gets called.
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        addView(retry);
    }

    public void showMessage(int messageRes) {
        // Takes a string resource id, not text.
        message.setText(messageRes);
    }

    public void setOnRetryListener(ReloadListener listener) {
        this.listener = listener;
    }
}
