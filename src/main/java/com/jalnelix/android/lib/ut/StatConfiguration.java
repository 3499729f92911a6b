package com.jalnelix.android.lib.ut;

/**
 * The user tracking's settings: the app key its records carry.
 */
public class StatConfiguration {

    public String appKey;

    public StatConfiguration(String appKey) {
        this.appKey = appKey;
    }
}
