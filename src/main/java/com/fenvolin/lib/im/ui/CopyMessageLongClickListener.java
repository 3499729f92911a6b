/*
 * On long click, copies the text message's visible text to the clipboard and shows a toast when
 * the copy succeeds. When the message has mGroupAllFlag set, the message_all_notify string is
 * stripped from the text first.
 */
package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.report.ImExecutors;

/**
 * Long click listener for the text message, responsible for copy text message to clipboard.
 * 
 * 
 */
class CopyMessageLongClickListener implements View.OnLongClickListener {

    // The MessageViewHolder's TextView
    final IMSpannbleTextView textView;

    final Context context;

    CopyMessageLongClickListener(IMSpannbleTextView view, Context context) {

        this.textView = view;
        this.context = context;

    }

    @Override
    public boolean onLongClick(View view) {

        // Stays false for empty text or a failed copy, so the long click is then left unconsumed.
        boolean res = false;
        String msgContent = this.textView.getText().toString();

        if (!TextUtils.isEmpty(msgContent)) {

            if (this.textView.message != null && this.textView.message.mGroupAllFlag) {
                // Removes every occurrence of that string, wherever it sits in the text.
                msgContent = msgContent.replace(context.getString(R.string.message_all_notify), "");
            }
            res = ImExecutors.copyToClipboard(this.context, msgContent) ? true : false;

            if (res) {
            	Toast.makeText(context.getApplicationContext(), "消息内容已经复制到粘贴板", Toast.LENGTH_LONG).show();
            }

        }
        return res;
    }
}
