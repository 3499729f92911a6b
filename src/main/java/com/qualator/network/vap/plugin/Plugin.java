/*
 * Implementations add their behaviour to the builder carried in PluginArgs, and PluginManager
 * calls install.
 */
package com.qualator.network.vap.plugin;

import com.qualator.network.vap.model.PluginArgs;

/**
 * 可装入OkHttp client builder的插件
 */
public interface Plugin {
    void install(PluginArgs args);
}
