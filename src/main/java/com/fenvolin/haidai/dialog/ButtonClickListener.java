/*
 * Dialog button handler that first passes the pressed button index to an ItemClickListener stored
 * under "cancel_click" in the dialog arguments, when one is there, and then dismisses the dialog.
 */
package com.fenvolin.haidai.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import java.io.Serializable;

class ButtonClickListener implements DialogInterface.OnClickListener{

    final BaseAlertDialog dialog;
    final Bundle bundle;
    private final Serializable cancelClick;

    ButtonClickListener(BaseAlertDialog dialog, Bundle bundle){
        this.dialog = dialog;
        this.bundle = bundle;
        // Read once at construction; a stored value of any other type is ignored on click.
        this.cancelClick = bundle.getSerializable("cancel_click");
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(cancelClick!=null&&cancelClick instanceof ItemClickListener){
            ((ItemClickListener)cancelClick).onClick(which);
        }
        this.dialog.dismiss();
    }
}
