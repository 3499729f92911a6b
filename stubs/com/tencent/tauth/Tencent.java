// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent, served by no registry). There is no QQ
// here to share with: a share whose bundle lacks the title or target URL fails as the SDK fails it
// (UiError -6), any other is answered as left by the user (onCancel), on the UI thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(activity, params, listener);
    }

    private void answer(Activity activity, final Bundle params, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(params.getString("title"))
                        || TextUtils.isEmpty(params.getString("targetUrl"))) {
                    listener.onError(new UiError(-6, "invalid share params", null));
                } else {
                    listener.onCancel();
                }
            }
        });
    }
}
