// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (no registry serves the SDK):
// initialize gives this installation a client id and setTag keeps the tags on this device; there is
// no Getui service, so nothing is sent anywhere.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {

    /** Result of setTag: the tags were taken. */
    public static final int SETTAG_SUCCESS = 0;
    /** Result of setTag before initialize. */
    public static final int SETTAG_ERROR_NOT_INITIALIZED = 20001;

    private static final PushManager instance = new PushManager();

    private volatile Context context;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        SharedPreferences prefs = prefs(this.context);
        if (prefs.getString("clientid", null) == null) {
            prefs.edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).commit();
        }
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        if (this.context == null) {
            return SETTAG_ERROR_NOT_INITIALIZED;
        }
        Set<String> names = new LinkedHashSet<String>();
        for (Tag tag : tags) {
            names.add(tag.getName());
        }
        prefs(context).edit().putStringSet("tags", names).putString("tag_sn", sn).commit();
        return SETTAG_SUCCESS;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("igexin_stand_in", Context.MODE_PRIVATE);
    }
}
