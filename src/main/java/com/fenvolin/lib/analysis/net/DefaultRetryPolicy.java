package com.fenvolin.lib.analysis.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvolin.lib.analysis.net.excepiton.RequestError;
import com.fenvolin.lib.analysis.net.excepiton.TimeoutError;
import com.fenvolin.lib.analysis.net.request.IRequest;
import com.fenvolin.lib.common.ContextHolder;

/**
 * Default retry policy for requests.
 */
public class DefaultRetryPolicy implements IRetryPolicy {
    /** The current timeout in milliseconds. */
    private int mCurrentTimeoutMs;

    /** The current retry count. */
    private int mCurrentRetryCount;

    /** The maximum number of retries. */
    private final int mMaxNumRetries;

    /** The default socket timeout in milliseconds */
    public static final int DEFAULT_TIMEOUT_MS = 15000;

    /** The default number of retries */
    public static final int DEFAULT_MAX_RETRIES = 0;

    /**
     * Constructs a new retry policy using the default timeouts.
     */
    public DefaultRetryPolicy() {
        // The defaults are 15000 ms and 0 retries, so the first timeout is rethrown at once.
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES);
    }
    
    public DefaultRetryPolicy(int initialTimeoutMs) {
        this(initialTimeoutMs, DEFAULT_MAX_RETRIES);
    }

    /**
     * Constructs a new retry policy.
     * @param initialTimeoutMs The initial timeout for the policy.
     * @param maxNumRetries The maximum number of retries.
     */
    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries) {
        mCurrentTimeoutMs = initialTimeoutMs;
        mMaxNumRetries = maxNumRetries;
    }

    /**
     * Returns the current timeout.
     */
    public int getCurrentTimeoutMS() {
        return mCurrentTimeoutMs;
    }

    /**
     * Returns the current retry count.
     */
    private int getCurrentRetryCount() {
        return mCurrentRetryCount;
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     * @param error The error of the last attempt.
     */
    @Override
    public void retry(IRequest request, RequestError error) throws RequestError {
        //只有超时才需要重试
        if(error instanceof TimeoutError) {
            // The count and the timeout are raised before the limit check. With max 1: the first
            // timeout gives count 1 and 30000 ms, and the request is retried. The second gives
            // count 2, which is over 1, so it throws.
            mCurrentRetryCount++;
            // Each retry doubles the timeout: 15000 to 30000 to 60000.
            mCurrentTimeoutMs *= 2;
            if (getCurrentRetryCount() > mMaxNumRetries) {
                throw error;
            }
            // A retry is given up when there is no network, even if retries remain.
            if (!isNetworkAvailable()) {
                throw error;
            }
        } else {
            // Only a TimeoutError can lead to a retry. Every other error is rethrown unchanged.
            throw error;
        }
    }

    /**
     * Without a context, the network counts as available. A null active network counts as
     * unavailable.
     */
    private static boolean isNetworkAvailable() {
        boolean available = true;

        Context context = ContextHolder.getContext();
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
            if (netInfo != null) {
                // Counted as available when the network is either available or connected.
                available = netInfo.isAvailable() ? true : netInfo.isConnected();
            } else {
                available = false;
            }
        }
        return available;
    }

    @Override
    public void onRetrySuccess(IRequest request) {
        //DO NOTHING
    }

}
