/*
 * Holds process-wide logger settings in static fields: the enable switch (off until
 * setEnable(true)), the application context, and the default tag derived from that context.
 */
package com.fenvolin.lib.analysis.log;

import android.content.Context;

/**
 * logger组件配置类 </br>
 * 
 */
public class LoggerConfig {

    private static boolean isEnable = false;
    private static final String DEFAULT_TAG = "sampleapp";
    private static Context mContext;

    private LoggerConfig() {

    }

    public static void setApplicationContext(Context context) {
        mContext = context;
    }

    public static void setEnable(boolean enable) {
        isEnable = enable;
    }

    public static boolean isEnable() {
        return isEnable;
    }

    public static Context getContext() {
        return mContext;
    }

    public static void registerAppender(int type) {
        registerAppender(type);
    }
    
    /**
     * Keeps the part after the last dot of the package name, so a.b.demo gives demo. A name
     * without dots is returned whole, and with no context the fixed default is used.
     */
    public static String getDefaultTAG() {
        String packageName = null;
        if(mContext == null) {
            packageName = DEFAULT_TAG;
        } else {
            packageName = mContext.getPackageName();
            packageName = packageName.substring(packageName.lastIndexOf(".") + 1, packageName.length());
        }
        return packageName;
    }

}
