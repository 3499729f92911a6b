/*
 * Holds the event-id strings that tag APM log rows; the APM report handler groups rows into
 * network, CPU, memory and method batches by matching these values.
 */
package com.fenvolin.lib.analysis;

public class APMId {

    /** 网络性能日志 */
    public static final String APM_NET = "4100";

    /** CPU性能日志 */
    public static final String APM_CPU = "4101";

    /** 内存性能日志 */
    public static final String APM_MEMORY = "4102";

    /** 方法性能日志 */
    public static final String APM_METHOD = "4103";

    public static final String APM_DEFAULT = "4000";

}
