/*
 * Relays item clicks of a BaseAlertDialog to the ChoiceItemCallback stored under "choice_item" in
 * its arguments, then dismisses that dialog.
 */
package com.fenvolin.haidai.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import java.io.Serializable;

class ChoiceItemClickListener implements DialogInterface.OnClickListener {

    final BaseAlertDialog dialog;
    final Bundle arguments;
    private final Serializable choiceItem;

    ChoiceItemClickListener(BaseAlertDialog dialog, Bundle params) {
        this.dialog = dialog;
        arguments = params;
        // The callback is read once, here; a missing key or an object of another type turns every
        // click into a plain dismiss.
        choiceItem = params.getSerializable("choice_item");
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (choiceItem != null && choiceItem instanceof ChoiceItemCallback) {
            ChoiceItemCallback callback = (ChoiceItemCallback) choiceItem;
            callback.onItemSelected(which);
        }
        this.dialog.dismiss();
    }
}
