/*
 * Builds a four-by-three grid of buttons from KEYS and feeds each press into the EditText given by
 * setEditText or attachTo; presses made before an EditText is set are dropped. show, hide and
 * isShowing only switch this view's visibility, while hideKeyboard also asks the system to close
 * its soft keyboard.
 */
package com.fenvolin.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A digit keypad (1-9, 0 and delete) that types into the EditText it is attached to. */
public class KeyBoardView extends LinearLayout {
    /**
     * Read row by row, three keys per row; the empty entry is the blank lower-left cell, drawn
     * disabled, and "⌫" is the delete key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};
    private EditText editText;

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                // Example: row 3, column 2 gives index 3*3+2 = 11, the delete key.
                final String key = KEYS[row * 3 + col];
                Button button = new Button(context);
                button.setText(key);
                button.setEnabled(!key.isEmpty());
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(key);
                    }
                });
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
    }

    private void press(String key) {
        if (editText == null) {
            return;
        }
        if ("⌫".equals(key)) {
            int length = editText.getText().length();
            if (length > 0) {
                // Removes only the last character and skips an empty field, where the range would
                // start at -1.
                editText.getText().delete(length - 1, length);
            }
        } else {
            // Appends at the end of the text, wherever the cursor is.
            editText.getText().append(key);
        }
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void attachTo(EditText editText) {
        setEditText(editText);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Hides this keypad and the system's keyboard. */
    public void hideKeyboard() {
        hide();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
