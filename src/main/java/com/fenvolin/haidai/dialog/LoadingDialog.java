/*
 * Shows a full-screen loading indicator with a spinning image and an optional message line.
 * Callers should use showWithMessage, which sets the text after the views exist. Each window focus
 * change restarts the spin animation.
 */
package com.fenvolin.haidai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.haidai.R;

public class LoadingDialog extends Dialog {

    private ImageView imageView;
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.BaseFullScreenDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        imageView = (ImageView) this.findViewById(R.id.loading_image);
        messageView = (TextView) this.findViewById(R.id.loading_text);
    }

    /**
     * A null or empty message clears the text and hides the line, so the window shows the spinner
     * alone.
     */
    public void showWithMessage(String message){
        // show() must come first, because on first use it triggers onCreate, which assigns
        // messageView.
        super.show();
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_loading);
        imageView.startAnimation(animation);
    }
}
