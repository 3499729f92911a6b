/*
 * Keeps ProductSKUDialog's quantity between 0 and the dialog's stockSum as the user types. Each
 * value is mirrored into the static quantity and lastValidQuantity. The minus and plus buttons are
 * then enabled to match the new value.
 */
package com.fenvolin.haidai.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fenvolin.haidai.utils.UiUtils;

class QuantityTextWatcher implements TextWatcher {

    final ProductSKUDialog dialog;

    QuantityTextWatcher(ProductSKUDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString().trim();
        // Leading zeros are stripped from multi-digit input: "007" becomes "7", and "000" becomes
        // "", which is later treated as 0.
        if(content.length() > 1 && content.startsWith("0")){
            content = content.replaceAll("^(0+)","");
        }
        // Ten or more digits are clamped to stock without parsing, which keeps Integer.valueOf
        // clear of values past the int limit of 2147483647.
        if(content.length() >= 10) {
            dialog.setPlusEnabled(false);
            dialog.quantityInput.setText(""+dialog.stockSum);
            ProductSKUDialog.quantity = ProductSKUDialog.lastValidQuantity = dialog.stockSum;
            UiUtils.showCenterToast(dialog.context, "库存只有"+dialog.stockSum+"件了");
            return;
        }
        if (!TextUtils.isEmpty(content) && !content.startsWith("0")) {
            int value = Integer.valueOf(content);
            // Example with stockSum 5: typing "8" resets the text to "5" and shows the stock
            // toast, while "3" stores 3 and leaves both buttons enabled.
            if (value > dialog.stockSum) {
                ProductSKUDialog.quantity = ProductSKUDialog.lastValidQuantity = dialog.stockSum;
                dialog.quantityInput.setText(""+dialog.stockSum);
                UiUtils.showCenterToast(dialog.context, "库存只有"+dialog.stockSum+"件了");
                return;
            } else if( value == dialog.stockSum){
                ProductSKUDialog.quantity = ProductSKUDialog.lastValidQuantity = dialog.stockSum;
            } else {
                ProductSKUDialog.quantity = ProductSKUDialog.lastValidQuantity = Integer.valueOf(content);
            }
        } else {
            // Empty text or a lone "0" sets the quantity to 0.
            ProductSKUDialog.quantity = ProductSKUDialog.lastValidQuantity = 0;
        }
        dialog.setMinusEnabled(true);
        dialog.setPlusEnabled(true);
        // Minus turns off at 1 or below, and plus turns off at stock. For example, stock 1 with
        // quantity 1 disables both buttons.
        if (ProductSKUDialog.quantity <= 1) {
            dialog.setMinusEnabled(false);
        }

        if (ProductSKUDialog.quantity >= dialog.stockSum) {
            dialog.setPlusEnabled(false);
        }
    }
}
