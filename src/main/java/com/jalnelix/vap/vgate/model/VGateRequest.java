/*
 * Request sent to the vgate API; themeCode selects which theme's data comes back, and VGateLoader
 * sets it before each call.
 */
package com.jalnelix.vap.vgate.model;

import com.jalnelix.vap.android.BaseRequest;

/**
 * vgate请求数据
 *
 */
public class VGateRequest extends BaseRequest {
    public String themeCode;

    public String getThemeCode() {
        return themeCode;
    }

    public void setThemeCode(String themeCode) {
        this.themeCode = themeCode;
    }
}
