/*
 * Per-key settings, open by default with sampleRate 100 and level 1.
 */
package com.fenvolin.lib.analysis;

public class StatsConfig {
    public boolean isOpen = true;
    public int sampleRate = 100;
    public int level = 1;
    public String key;
}
