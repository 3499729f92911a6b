package com.qualator.lib.connect.support;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectPrefsFactory
{

    public ConnectPrefsFactory()
    {
    }

    /**
     * A null or empty name falls back to ".fenvolin". Synchronized, so every caller gets the same
     * ConnectPrefs per name.
     */
    public static synchronized ConnectPrefs getInstance(Context context, String name)
    {
        ConnectPrefs prefs;
        if(TextUtils.isEmpty(name))
            name = ".fenvolin";
        prefs = (ConnectPrefs)instances.get(name);
        if(prefs == null){
            prefs = new ConnectPrefs(context, name);
            instances.put(name, prefs);
        }
        return prefs;
    }

    private static Map instances = new ConcurrentHashMap();

}
