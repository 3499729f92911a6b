/*
 * Dispatches broadcasts by action. A new-message broadcast becomes a NewMessageTask on
 * ImTaskExecutor. A foreground-login broadcast from another app with the same logged-in uid logs
 * this app out, unless this app is one hard-coded package. When that same package is added or
 * removed, a system setting is rewritten with a freshly encrypted uid.
 */
package com.fenvolin.lib.im;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.lib.im.db.UriHelper;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import com.fenvolin.lib.log.Logger2;

public class IMBroadcastReceiver extends BroadcastReceiver {

    private Logger2 logger;


    public IMBroadcastReceiver() {
        logger = ImHelper.getLogger();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (BroadcastActions.newMessageAction(context).equals(action)) {
            // Missing extras default to 0 for both the sender id and the chat type.
            long from = intent.getLongExtra("key_msg_from", 0);
            int chatType = intent.getIntExtra("key_chat_type", 0);
            ImTaskExecutor.execute(new NewMessageTask(this, from, chatType));

        } else if (BroadcastActions.newForegroundLoginAction(context).equals(action)
                && ImSessionManager.getInstance().isLoggedIn()
                && !"com.fenvolin.weishop".equals(context.getPackageName())) {
            // 同一账号在其他应用登录时，登出当前应用
            String beginLogoutPkgName = intent.getStringExtra("package");
            long uid = intent.getLongExtra("uid", 0);
            // Logout needs a positive uid, a non-empty sender package and a uid equal to the
            // session uid. A broadcast that names this app's own package is ignored, so the app
            // never logs itself out.
            if (uid > 0 && !TextUtils.isEmpty(beginLogoutPkgName) && uid == ImSessionManager.getInstance().getUid()) {
                if (!context.getPackageName().equals(beginLogoutPkgName)) {
                    ImHelper.handleLogout(context);
                }
            }

        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)
                || intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            // For a package: URI the scheme-specific part is the bare package name; null data
            // gives null, which the emptiness check skips.
            String uriStr = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
            if (!TextUtils.isEmpty(uriStr) && "com.fenvolin.weishop".equals(uriStr)) {

                ContentResolver contentResolver = context.getContentResolver();

                String encryptUid = UriHelper.encryptUid(context, "");

                ImHelper.putSystemSetting(contentResolver, "weishop_encrypt_uid", encryptUid);

            }
        }
    }


}
