package com.qualator.network.vap.interceptor;

/**
 * Output target of {@link LoggerInterceptor}.
 */
public interface Logger2 {
    /** A {@link Logger2} defaults output appropriate for the current platform. */
    Logger2 DEFAULT = new PlatformLogger();
    void log(String message);
    boolean started = computeStarted();

    @SuppressWarnings("ConstantConditions") static boolean computeStarted() {
        return true;
    }

}
