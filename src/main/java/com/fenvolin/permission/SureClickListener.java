package com.fenvolin.permission;

import android.content.DialogInterface;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Calls the stored OnSureClickListener first, then dismisses. sureClick is read once, at
 * construction, from the dialog passed in.
 */
class SureClickListener implements DialogInterface.OnClickListener{

    private final Serializable sureClick;
    final WDPermissionDialog dialog;
    final Bundle arguments;

    SureClickListener(WDPermissionDialog dialog,Bundle arguments){
        this.dialog = dialog;
        this.arguments = arguments;
        sureClick = dialog.sureClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(sureClick != null && sureClick instanceof OnSureClickListener){
            ((OnSureClickListener)sureClick).onClick(which);
        }
        // dialog here is the DialogInterface parameter, which shadows the field.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
