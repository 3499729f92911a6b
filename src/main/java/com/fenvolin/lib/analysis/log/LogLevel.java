package com.fenvolin.lib.analysis.log;

/** Levels of {@link Logger}. */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
