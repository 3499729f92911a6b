package com.fenvolin.payment.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/** A bank card number field: the user may type spaces between digit groups; they are not part of the number. */
public class CardNumberEditText extends EditText {
    public CardNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public String getCardNumber() {
        return getText().toString().replace(" ", "");
    }
}
