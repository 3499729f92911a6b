/*
 * Holds the two report policy codes and a log id.
 */
package com.fenvolin.lib.analysis;

public class AnalysisLog
{
    public static final int POLICY_INSTANT = 0;  //非批量上报日志类型

    public static final int POLICY_BATCH = 1; //批量上报日志类型

    public long id;
}
