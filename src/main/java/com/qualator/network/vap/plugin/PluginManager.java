/*
 * One instance per process, built from the application context. Both install methods are
 * synchronized, so the name lookup, map update and install run together.
 */
package com.qualator.network.vap.plugin;

import android.content.Context;

import com.qualator.network.vap.model.PluginArgs;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字登记插件：install沿用已登记的同名插件，installReplacing换成新的，两者都把插件装入args
 */
public class PluginManager {
    private static volatile PluginManager instance;
    private final Context context;
    private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();

    private PluginManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on a volatile field; the context passed to any later call is ignored.
     */
    public static PluginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public synchronized void install(String name, Plugin plugin, PluginArgs args) {
        Plugin installed = plugins.get(name);
        // For example, install("dns", p1, a) followed by install("dns", p2, b) runs p1.install(b),
        // and p2 is never stored.
        if (installed == null) {
            plugins.put(name, plugin);
            installed = plugin;
        }
        installed.install(args);
    }

    public synchronized void installReplacing(String name, Plugin plugin, PluginArgs args) {
        // Overwrites any earlier entry, so later install calls with this name reuse the new
        // plugin.
        plugins.put(name, plugin);
        plugin.install(args);
    }
}
