/*
 * Holds the string codes passed as event ids to the reporting calls. The automatic click tracker
 * in this package sends EVENT_CLICK, "2101", with every click it reports.
 */
package com.fenvolin.lib.analysis;

/**
 * 数据统计中默认标准事件常量
 *
 */
public class EventId {


    public static final String EVENT_SYSTEM              = "1000";
    public static final String EVENT_SYS_START           = "1003";

    public static final String EVENT_PAGE_LEAVE          = "2002";



    public static final String EVENT_CLICK               = "2101";


    public static final String EVENT_APM                 = "4300";
    public static final String EVENT_SHARE               = "5000";

    public static final String EVENT_ERROR               = "0";

    public static final String EVENT_TRADE               = "8000";
}
