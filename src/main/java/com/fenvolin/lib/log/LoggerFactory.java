/*
 * Caches one Logger per name, so repeated calls with the same name return the same instance; the
 * no-argument forms use the shared default tag.
 */
package com.fenvolin.lib.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives one {@link Logger} per name.
 */
public class LoggerFactory {

    static final String DEFAULT_TAG = "fenvolin";

    private static final Map<String, Logger> loggers = new ConcurrentHashMap<String, Logger>();

    private LoggerFactory() {
    }

    /**
     * The whole method is synchronized, so two threads asking for a new name cannot create two
     * loggers; a null name fails because ConcurrentHashMap rejects null keys.
     */
    public static synchronized Logger getLogger(String name) {
        Logger logger = loggers.get(name);
        if (logger == null) {
            logger = new Logger(name);
            loggers.put(name, logger);
        }
        return logger;
    }

    public static Logger getLogger() {
        return getDefaultLogger();
    }

    public static Logger getDefaultLogger() {
        return getLogger(DEFAULT_TAG);
    }
}
