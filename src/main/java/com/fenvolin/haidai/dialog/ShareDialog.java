/*
 * Builds the whole sheet in code: a vertical LinearLayout holds one centred TextView row for each
 * METHODS entry, then a cancel row, inside a title-less dialog pinned to the bottom of the window.
 * Each row's click dismisses the dialog first and then reports its number to the listener given at
 * construction.
 */
package com.fenvolin.haidai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The share sheet at the bottom of the screen: one row for each way of sharing; a pick closes the
 * sheet and tells the listener (ShareSelectListener's numbers), cancel only closes it.
 */
public class ShareDialog extends Dialog {

    /**
     * Order matters: a row reports its index plus one, so reordering this array changes what each
     * number means to the listener.
     */
    private static final String[] METHODS = { "QQ好友", "微信好友", "微信朋友圈", "QQ空间", "复制链接" };

    public ShareDialog(Context context, final ShareSelectListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        // Twelve density-independent pixels converted to device pixels, for example 12 × 2.0
        // density = 24 px, truncated by the cast. It is used on all four sides of every row.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < METHODS.length; i++) {
            // Copied into a final local so that each anonymous listener captures its own value;
            // the row at index 2 reports 3.
            final int method = i + 1;
            TextView row = new TextView(context);
            row.setText(METHODS[i]);
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onShareSelected(method);
                }
            });
            sheet.addView(row);
        }
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sheet.addView(cancel);
        setContentView(sheet);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
