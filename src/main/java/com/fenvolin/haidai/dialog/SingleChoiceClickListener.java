/*
 * Relays radio-item selections of a BaseAlertDialog to the SingleChoiceCallback stored under
 * "single_choice" in its arguments.
 */
package com.fenvolin.haidai.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import java.io.Serializable;

class SingleChoiceClickListener implements DialogInterface.OnClickListener {

    final BaseAlertDialog dialog;
    final Bundle arguments;
    private final Serializable choiceItem;

    SingleChoiceClickListener(BaseAlertDialog dialog, Bundle params) {
        this.dialog = dialog;
        arguments = params;
        choiceItem = params.getSerializable("single_choice");
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (choiceItem != null && choiceItem instanceof SingleChoiceCallback) {
            SingleChoiceCallback callback = (SingleChoiceCallback) choiceItem;
            callback.onItemSelected(which);
        }
    }
}
