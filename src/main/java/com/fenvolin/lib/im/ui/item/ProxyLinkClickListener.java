/*
 * On click, opens the tag field of the captured ChatSettingsInfo through ImHelper.openUrl for
 * OfficialPicTextItemViewProxy. The field is read at click time, and a null or empty tag does
 * nothing.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.lib.im.report.ChatSettingsInfo;
import com.fenvolin.lib.im.report.ImHelper;

class ProxyLinkClickListener implements View.OnClickListener {
    final OfficialPicTextItemViewProxy owner;
    final ChatSettingsInfo messageBody;
    final Context context;
    ProxyLinkClickListener(OfficialPicTextItemViewProxy owner, ChatSettingsInfo messageBody, Context context) {
        this.owner = owner;
        this.messageBody = messageBody;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(messageBody.tag)) {
            ImHelper.openUrl(context, messageBody.tag);
        }
    }
}
