/*
 * Captures the caller's class, method and line number from one stack frame, along with the logged
 * throwable; a null frame leaves the class and method null and the line at -1.
 */
package com.fenvolin.lib.analysis.log;

/** Where a log line was called from, and its throwable. */
class ThrowableBean {
    final String callerClass;
    final String callerMethod;
    final int lineNumber;
    final Throwable throwable;

    ThrowableBean(StackTraceElement invokeInfo, Throwable throwable) {
        this.callerClass = invokeInfo == null ? null : invokeInfo.getClassName();
        this.callerMethod = invokeInfo == null ? null : invokeInfo.getMethodName();
        this.lineNumber = invokeInfo == null ? -1 : invokeInfo.getLineNumber();
        this.throwable = throwable;
    }
}
