/*
 * Acts when the keyboard's Done action fires in ProductSKUDialog's quantity field. It stores the
 * typed number in ProductSKUDialog's static quantity and lastValidQuantity, or restores the last
 * valid value when the text is "0" or empty.
 */
package com.fenvolin.haidai.dialog;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class QuantityEditorActionListener implements TextView.OnEditorActionListener {

    final ProductSKUDialog dialog;

    QuantityEditorActionListener(ProductSKUDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            String res = v.getText().toString();
            // Example: if the last valid quantity is 3 and the field is cleared, the text resets
            // to "3" and the static values stay unchanged.
            if (TextUtils.equals(res, "0") || TextUtils.isEmpty(res)) {
                v.setText(String.valueOf(ProductSKUDialog.lastValidQuantity));
            } else {
                int quantity = Integer.valueOf(res);
                ProductSKUDialog.lastValidQuantity = quantity;
                ProductSKUDialog.quantity = ProductSKUDialog.lastValidQuantity;
            }
        }
        // Returning false leaves the action unconsumed, so the default Done handling still runs.
        return false;
    }
}
