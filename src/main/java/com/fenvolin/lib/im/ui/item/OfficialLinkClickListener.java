/*
 * Opens the URL it was built with through ImHelper.openUrl and the captured context when the view
 * is clicked. A null or empty URL makes the click do nothing, which is the case for an entry
 * without a link.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.lib.im.report.ImHelper;

class OfficialLinkClickListener implements View.OnClickListener {
    final OfficialPicTextItem owner;
    final String url;
    final Context context;
    OfficialLinkClickListener(OfficialPicTextItem owner, String url, Context context) {
        this.owner = owner;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(url)) {
            ImHelper.openUrl(context, url);
        }
    }
}
