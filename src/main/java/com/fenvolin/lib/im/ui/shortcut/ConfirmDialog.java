/*
 * Builds a two-button dialog from a fixed layout and lets callers set the message and each
 * button's text and listener. Either button runs its listener, if any, and then dismisses the
 * dialog.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.fenvolin.lib.im.R;

public class ConfirmDialog extends Dialog {

    private Context context;
    private TextView contentView;
    private TextView negativeView;
    private TextView positiveView;

    public ConfirmDialog(Context context) {
        super(context, R.style.lib_im_default_dialog);
        // The layout must be set before initViews, because Dialog.findViewById only finds views
        // inside the content view.
        setContentView(R.layout.lib_im_custom_dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        this.contentView = (TextView) findViewById(R.id.im_tv_custom_dialog_content);
        this.negativeView = (TextView) findViewById(R.id.im_tv_custom_dialog_negative);
        this.positiveView = (TextView) findViewById(R.id.im_tv_custom_dialog_positive);
    }

    public void setContent(String content) {
        this.contentView.setText(content);
    }

    public void setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        negativeView.setText(text);
        // The wrapper reports the negative view's id as the which argument, not a DialogInterface
        // button constant.
        negativeView.setOnClickListener(new NegativeClickListener(this, listener));
    }

    public void setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        positiveView.setText(text);
        positiveView.setOnClickListener(new PositiveClickListener(this, listener));
    }

}
