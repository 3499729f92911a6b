package com.jalnelix.live.push.bean.result;

import java.io.Serializable;

/**
 * The fields every live answer carries beside its data.
 */
public class BaseLiveBean implements Serializable {
    public long currentTime;
    public int errorCode;
    public String errorMsg;
    public boolean success;
    public int totalCount;

    public boolean isSuccess() {
        return success;
    }
}
