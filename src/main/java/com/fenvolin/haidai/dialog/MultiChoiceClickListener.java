/*
 * Relays checkbox toggles of a BaseAlertDialog to the MultiChoiceCallback stored under
 * "multi_choice" in its arguments.
 */
package com.fenvolin.haidai.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import java.io.Serializable;

class MultiChoiceClickListener implements DialogInterface.OnMultiChoiceClickListener {

    final BaseAlertDialog dialog;
    final Bundle arguments;
    private final Serializable multiChoiceItem;

    MultiChoiceClickListener(BaseAlertDialog dialog, Bundle params) {
        this.dialog = dialog;
        arguments = params;
        multiChoiceItem = params.getSerializable("multi_choice");
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (multiChoiceItem != null && multiChoiceItem instanceof MultiChoiceCallback) {
            MultiChoiceCallback callback = (MultiChoiceCallback) multiChoiceItem;
            callback.onItemChecked(which, isChecked);
        }
    }
}
