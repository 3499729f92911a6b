/*
 * Switch configuration holding per-key StatsConfig entries; its initializers set sdkSwitch to 1
 * and the two other switches to 0.
 */
package com.fenvolin.lib.analysis;

import java.util.HashMap;
import java.util.Map;

public class SwitchModelConfig {
    public int sdkSwitch = 1;
    public int autoReportSwitch = 0;
    public int crashSwitch = 0;
    public int uploadModel = 4;
    public Map<String, StatsConfig> apmConfigMap = new HashMap<>();
}
