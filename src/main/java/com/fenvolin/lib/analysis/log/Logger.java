/*
 * Wraps android.util.Log with a per-name tag and a global on/off switch that is read from
 * LoggerConfig on every call. Each level method checks the switch, then funnels into the private
 * log, which picks a caller stack frame, builds a LogBean with thread name and timestamp, and
 * hands it to doLogger to choose the Log method by level. Instances come from LoggerFactory, which
 * caches one per name. Failures while logging are reported through PrivateLogger instead of being
 * thrown.
 */
package com.fenvolin.lib.analysis.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志类 </br>
 *  
 */
public class Logger {

    /**
     * Read once when the class initializes, so a context given to LoggerConfig afterwards does not
     * change this fallback tag.
     */
    private static final String DEFAULT_TAG = LoggerConfig.getDefaultTAG();
    private String mTag;

    public static Logger getLogger(Class<?> clazz) {
        return getLogger(clazz.getName());
    }
    
    public static Logger getLogger(String name) {
        return LoggerFactory.getLogger(name);
    }

    public Logger(String tag){
        this.mTag = tag;
    }
    
    public void i(Object msg) {
        if(isEnable()) {
            log(LogLevel.INFO, msg);
        }
    }
    
    public void i(Object msg, Throwable t) {
        if(isEnable()) {
            log(LogLevel.INFO, msg, t);
        }
    }
    
    public void d(Object msg) {
        if(isEnable()) {
            log(LogLevel.DEBUG, msg);
        }
    }
    
    public void d(Object msg, Throwable t) {
        if(isEnable()) {
            log(LogLevel.DEBUG, msg, t);
        }
    }
    
    public void w(Object msg) {
        if(isEnable()) {
            log(LogLevel.WARN, msg);
        }
    }
    
    public void w(Object msg, Throwable t) {
        if(isEnable()) {
            log(LogLevel.WARN, msg, t);
        }
    }
    
    public void e(Object msg) {
        if(isEnable()) {
            log(LogLevel.ERROR, msg);
        }
    }
    
    public void e(Object msg, Throwable t) {
        if(isEnable()) {
            log(LogLevel.ERROR, msg, t);
        }
    }
    
    public void v(Object msg) {
        if(isEnable()) {
            log(LogLevel.VERBOSE, msg);
        }
    }
    
    public void v(Object msg, Throwable t) {
        if(isEnable()) {
            log(LogLevel.VERBOSE, msg, t);
        }
    }
    
    public void log(LogLevel level, Object msg) {
        if(isEnable()) {
            log(level, msg, null);
        }
    }
    
    private boolean isEnable() {
        return LoggerConfig.isEnable();
    }

    /**
     * For a call such as i(msg), the frames are this method, the public log, i and then the app
     * code, so index 3 is the caller; with a throwable, index 1 of its own trace is used. Any
     * exception here, such as a stack too shallow for the index, is caught and sent to
     * PrivateLogger.
     */
    private void log(LogLevel level, Object msg, Throwable t) {
        try {
            StackTraceElement invokeInfo = t == null ? new Throwable().getStackTrace()[3]
                    : t.getStackTrace()[1];
            ThrowableBean throwableBean = new ThrowableBean(invokeInfo, t);
            doLogger(buildMessage(level, msg == null ? "null" : msg.toString(), throwableBean));
        } catch (Exception e) {
            PrivateLogger.error("output log error", e);
        }
    }
    
    /**
     * An empty tag falls back to DEFAULT_TAG. Only the message text reaches Log, and a level other
     * than the five handled ones prints nothing.
     */
    private void doLogger(LogBean logBean) {
        if(logBean == null) {
            PrivateLogger.error("log is null so can't output");
            return;
        }
        
        String tag = TextUtils.isEmpty(logBean.tag) ? DEFAULT_TAG : logBean.tag;
        if(logBean.level.equals(LogLevel.VERBOSE) ) {
            Log.v(tag, logBean.message);
        } else if(logBean.level.equals(LogLevel.DEBUG) ) {
            Log.d(tag, logBean.message);
        } else if(logBean.level.equals(LogLevel.INFO) ) {
            Log.i(tag, logBean.message);
        } else if(logBean.level.equals(LogLevel.WARN) ) {
            Log.w(tag, logBean.message);
        } else if(logBean.level.equals(LogLevel.ERROR) ) {
            Log.e(tag, logBean.message);
        }
    }
    
    private LogBean buildMessage(LogLevel level, String msg, ThrowableBean throwableInfo) {
        LogBean logBean = new LogBean();
        logBean.className = throwableInfo.callerClass;
        logBean.level = level;
        logBean.tag = this.mTag;
        logBean.message = msg;
        logBean.threadName = Thread.currentThread().getName();
        logBean.throwableInfo = throwableInfo;
        logBean.timeStamp = System.currentTimeMillis();
        return logBean;
    }
    
}
