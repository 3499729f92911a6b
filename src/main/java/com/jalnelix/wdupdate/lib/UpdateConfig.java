/*
 * Mutable update settings: a silent flag, false by default, and a channel string that stays null
 * until set.
 */
package com.jalnelix.wdupdate.lib;

public class UpdateConfig {
    private boolean silent;
    private String channel;

    public boolean getSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
