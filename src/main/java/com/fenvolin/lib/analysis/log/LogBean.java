package com.fenvolin.lib.analysis.log;

/** One log line as {@link Logger} builds it. */
class LogBean {
    String className;
    LogLevel level;
    String tag;
    String message;
    String threadName;
    ThrowableBean throwableInfo;
    long timeStamp;
}
