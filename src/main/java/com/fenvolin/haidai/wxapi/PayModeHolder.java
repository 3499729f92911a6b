/*
 * Process-wide singleton holding one integer payment mode, which WxPayEntryActivity reads to pick
 * the broadcast action for a WeChat pay result.
 */
package com.fenvolin.haidai.wxapi;

public class PayModeHolder {

    private int mode;
        
    private static final PayModeHolder INSTANCE = new PayModeHolder();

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
