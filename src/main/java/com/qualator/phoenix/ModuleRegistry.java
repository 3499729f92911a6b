/*
 * One module list per Application, held in a WeakHashMap so an entry can go once its Application
 * is no longer strongly referenced. get is synchronized on the class, and each list is
 * copy-on-write.
 */
package com.qualator.phoenix;

import android.app.Application;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 每个Application一份的模块表
 */
public class ModuleRegistry {
    private static final Map<Application, ModuleRegistry> registries = new WeakHashMap<Application, ModuleRegistry>();
    private final List<Object> modules = new CopyOnWriteArrayList<Object>();

    public static synchronized ModuleRegistry get(Application application) {
        ModuleRegistry registry = registries.get(application);
        if (registry == null) {
            registry = new ModuleRegistry();
            registries.put(application, registry);
        }
        return registry;
    }

    public void register(Object module) {
        // Duplicates are found through equals, so registering an equal module again keeps the
        // single existing entry.
        if (!modules.contains(module)) {
            modules.add(module);
        }
    }
}
