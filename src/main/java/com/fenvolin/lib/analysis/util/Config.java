/*
 * Holds a single mutable global, responseBodyLimit, which defaults to 9192.
 */
package com.fenvolin.lib.analysis.util;

/**
 * Configuration.
 *
 */
public class Config {

    public static int responseBodyLimit = 9192;
}
