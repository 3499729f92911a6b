/*
 * Caches one Logger2 per name, apart from LoggerFactory's cache, so the same tag yields two
 * different objects from the two factories.
 */
package com.fenvolin.lib.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives one {@link Logger2} per name.
 */
public class LoggerFactory2 {

    private static final Map<String, Logger2> loggers = new ConcurrentHashMap<String, Logger2>();

    private LoggerFactory2() {
    }

    public static Logger2 getLogger(String name) {
        Logger2 logger = loggers.get(name);
        if (logger == null) {
            // The lock is taken only on a miss and the map is checked again inside it, so
            // concurrent first calls for one name share a single Logger2 while later calls skip
            // locking.
            synchronized (loggers) {
                logger = loggers.get(name);
                if (logger == null) {
                    logger = new Logger2(name);
                    loggers.put(name, logger);
                }
            }
        }
        return logger;
    }

    public static Logger2 getLogger() {
        return getDefaultLogger();
    }

    public static Logger2 getDefaultLogger() {
        return getLogger(LoggerFactory.DEFAULT_TAG);
    }
}
