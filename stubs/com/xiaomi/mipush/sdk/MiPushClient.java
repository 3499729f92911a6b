// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, served by no registry). There is no
// Xiaomi push service: registration gives this installation a regId of its own and topics are kept
// on this device; each result goes to the app's PushMessageReceiver as the broadcast that the SDK
// sends. Messages come the same way: whatever local sender broadcasts ACTION_RECEIVE_MESSAGE to the
// app (see PushMessageReceiver) is delivered to it.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        String regId = prefs.getString("regid", null);
        long resultCode = appId == null || appKey == null ? 70000001L : 0L;
        if (resultCode == 0 && regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("regid", regId).commit();
        }
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT)
                .setPackage(context.getPackageName())
                .putExtra("command", COMMAND_REGISTER)
                .putExtra("result_code", resultCode)
                .putExtra("argument", resultCode == 0 ? regId : null));
    }

    public static void subscribe(Context context, String topic, String category) {
        Set<String> topics = new LinkedHashSet<String>(prefs(context).getStringSet("topics", new LinkedHashSet<String>()));
        topics.add(topic);
        prefs(context).edit().putStringSet("topics", topics).commit();
    }

    public static void unsubscribe(Context context, String topic, String category) {
        Set<String> topics = new LinkedHashSet<String>(prefs(context).getStringSet("topics", new LinkedHashSet<String>()));
        topics.remove(topic);
        prefs(context).edit().putStringSet("topics", topics).commit();
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<String>(prefs(context).getStringSet("topics", new LinkedHashSet<String>()));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_stand_in", Context.MODE_PRIVATE);
    }
}
