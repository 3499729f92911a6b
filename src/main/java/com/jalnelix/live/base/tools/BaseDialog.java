package com.jalnelix.live.base.tools;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose window dim is put back by DialogDimRestorer when it is dismissed.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setOnDismissListener(new DialogDimRestorer(this));
    }
}
