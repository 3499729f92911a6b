/*
 * getCore just returns VapCore.getInstance(); the module keeps no state of its own.
 */
package com.qualator.network.vap.core.config.module;

import com.qualator.network.vap.core.VapCore;

/**
 * 在ModuleRegistry中代表网关模块
 */
public class VapModule {
    public VapCore getCore() {
        return VapCore.getInstance();
    }
}
