package com.fenvolin.payment.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A six-digit wallet password field, typed through the payment keypad: tells its listener when all
 * digits are in.
 */
public class PasswordInputEditText extends EditText {
    /** The wallet's password setting, as the host last reported it. */
    public static int passwordSetting;
    /** The wallet's public key, as the host last reported it. */
    public static String publicKey;

    private static final int PASSWORD_LENGTH = 6;
    private PasswordInputListener listener;

    public PasswordInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PASSWORD_LENGTH && listener != null) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public static int getPasswordLength() {
        return PASSWORD_LENGTH;
    }

    public void setOnInputCompleteListener(PasswordInputListener listener) {
        this.listener = listener;
    }

    /** Only the active field takes the keypad's digits. */
    public void setActive(boolean active) {
        setEnabled(active);
        if (active) {
            requestFocus();
        }
    }

    public void clear() {
        setText("");
    }

    public void reset() {
        clear();
        if (listener != null) {
            listener.onReset();
        }
    }

    public boolean isComplete() {
        return getText().length() == PASSWORD_LENGTH;
    }

    public String getPassword() {
        return getText().toString();
    }
}
