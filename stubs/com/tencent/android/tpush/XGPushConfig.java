// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, served by no registry): the
// settings and the token that the stand-in's XGPushManager keeps on this device.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static void setInstallChannel(Context context, String channel) {
        prefs(context).edit().putString("channel", channel).commit();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xg_stand_in", Context.MODE_PRIVATE);
    }
}
