package com.qiniu.pili.droid.report.ping;

/**
 * Measures connect and transfer time to a host.
 */
public interface Pinger {

    /**
     * ping url
     * @param url:
     *   specified http url
     * @param length:
     *   data packet length
     * @return
     *   ping result
     */
    PingResult ping(String url, int length);

}
