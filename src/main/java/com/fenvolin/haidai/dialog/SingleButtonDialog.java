/*
 * Shows a centered one-button dialog that forwards the button's click to a ButtonCallback. The
 * dialog does not close itself on click, so the callback decides whether to dismiss it. The back
 * key and outside touches cancel it.
 */
package com.fenvolin.haidai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;

public class SingleButtonDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ButtonCallback callback;
    private Button button;

    public SingleButtonDialog(Context context, ButtonCallback callback) {
        super(context, R.style.BaseNoBgDialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.context = context;
        this.callback = callback;
        this.setContentView(R.layout.dialog_single_button);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is the screen width minus 20dp, leaving a margin around the centered window.
        params.width = UiUtils.getScreenWidth(this.context)- UiUtils.dpToPx(this.context, 20.0F);
        this.getWindow().setAttributes(params);
        button = (Button) this.findViewById(R.id.del_dynamic_msg);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback must be non-null, and it receives the clicked view.
        callback.onButtonClick(v);
    }
}
