/*
 * Holds the splash screen returned for globalbuy_screen: a success flag and a list of ScreenData
 * entries, which toString prints in full.
 */
package com.jalnelix.vap.vgate.model;

import java.util.List;

/**
 * getSimpleThemeData按globalbuy_screen返回的闪屏
 */
public final class SplashData {
    public boolean success;
    private List<ScreenData> data;

    public List<ScreenData> getData() {
        return data;
    }

    public void setData(List<ScreenData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SplashData{success=" + success + ", data=" + data + '}';
    }
}
