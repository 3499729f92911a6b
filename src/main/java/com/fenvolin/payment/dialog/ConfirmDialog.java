/*
 * Shows a message with an optional title, detail line, image and one button, all on the shared
 * pay_dialog_alert layout. Each setter fills one view and makes it visible, so a part never set
 * keeps the visibility the layout gives it. Callers get an instance from create, call the setters
 * they need, then show it.
 */
package com.fenvolin.payment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.payment.R;

/** A title, a message, an optional detail line and one button. */
public class ConfirmDialog extends Dialog {
    private ConfirmDialog(Activity activity) {
        super(activity);
        // The content is set in the constructor so that every setter below can find its view right
        // away.
        setContentView(R.layout.pay_dialog_alert);
    }

    public static ConfirmDialog create(Activity activity) {
        return new ConfirmDialog(activity);
    }

    @Override
    public void setTitle(int titleRes) {
        TextView title = (TextView) findViewById(R.id.pay_alert_title);
        title.setText(titleRes);
        // The title is made visible only once text is given.
        title.setVisibility(View.VISIBLE);
    }

    public void setMessage(int messageRes) {
        ((TextView) findViewById(R.id.pay_alert_message)).setText(messageRes);
    }

    public void setDetailText(int detailRes) {
        TextView detail = (TextView) findViewById(R.id.pay_alert_detail);
        detail.setText(detailRes);
        detail.setVisibility(View.VISIBLE);
    }

    /** An image above the message (for example where a card shows what is asked for). */
    public void setImage(int imageRes) {
        ImageView image = (ImageView) findViewById(R.id.pay_alert_image);
        image.setImageResource(imageRes);
        image.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(int textRes, View.OnClickListener listener) {
        Button button = (Button) findViewById(R.id.pay_alert_positive);
        button.setText(textRes);
        button.setVisibility(View.VISIBLE);
        // The listener runs as given. This button does not close the dialog by itself, so the
        // listener has to dismiss it if it should close.
        button.setOnClickListener(listener);
    }
}
