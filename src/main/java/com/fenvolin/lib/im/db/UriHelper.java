package com.fenvolin.lib.im.db;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.fenvolin.lib.common.util.CipherUtil;

/**
 * Content uris of the per-user IM store (ImDataProvider): content://&lt;package&gt;.im.provider/&lt;uid&gt;/&lt;table&gt;,
 * and the uid as it is shared with the other shop apps through the system settings.
 */
public class UriHelper {

    private static final String UID_KEY = "weishop_encrypt_uid";

    public static String getAuthority(Context context, String uid) {
        return context.getPackageName() + ".im.provider";
    }

    public static Uri buildUri(Context context, String uid, String tableName) {
        return Uri.parse("content://" + getAuthority(context, uid) + "/" + uid + "/" + tableName);
    }

    /**
     * The empty uid (no user) stays empty.
     */
    public static String encryptUid(Context context, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        try {
            return CipherUtil.encrypt(uid.getBytes("UTF-8"), UID_KEY);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Text that does not decrypt gives "".
     */
    public static String decryptUid(Context context, String encryptUid) {
        if (TextUtils.isEmpty(encryptUid)) {
            return "";
        }
        try {
            return new String(CipherUtil.decrypt(Base64.decode(encryptUid, Base64.NO_WRAP), UID_KEY), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
