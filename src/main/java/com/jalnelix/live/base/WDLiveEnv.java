/*
 * Defines three constants, Daily, Pre and Online, carrying no data or behavior.
 */
package com.jalnelix.live.base;

public enum  WDLiveEnv {
    Daily,
    Pre,
    Online;
}
