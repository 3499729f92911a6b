/*
 * Hands out one Logger per name, created on first request and kept in a static map for the life of
 * the process; getDefaultLogger uses the default tag as the name.
 */
package com.fenvolin.lib.analysis.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logger工厂类，按名称缓存Logger实例<br/>
 *
 */
public class LoggerFactory {

    private static Map<String, Logger> loggers = null;
    
    static {
        loggers = new ConcurrentHashMap<String, Logger>();
    }
    
    private LoggerFactory() {

    }
    
    public static Logger getLogger(Class<?> clazz) {
        return getLogger(clazz.getName());
    }

    /**
     * Synchronized so two threads asking for a new name cannot both create a Logger.
     */
    public static synchronized Logger getLogger(String name) {
        if(loggers.containsKey(name)) {
            return loggers.get(name);
        }
        Logger logger = new Logger(name);
        loggers.put(name, logger);
        
        return logger;
    }
    
    public static Logger getDefaultLogger() {
        return getLogger(LoggerConfig.getDefaultTAG());
    }

}
