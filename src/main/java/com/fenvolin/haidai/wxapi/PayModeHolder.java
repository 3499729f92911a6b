package com.fenvolin.haidai.wxapi;

import com.android.internal.util.Predicate;

/**
 * Single shared payment mode. WxPayEntryActivity treats 1 as H5 and any other value, including the
 * default 0, as SDK.
 */
public class PayModeHolder {

    private int mode;
        
    private static final PayModeHolder INSTANCE = new PayModeHolder();

    static {
        // Never executes; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private PayModeHolder() {

    }

    public static PayModeHolder getInstance() {
        return INSTANCE;
    }
    
    public void setMode(int mode) {
        this.mode = mode;
    }
    
    public int getMode() {
        return mode;
    }
}
