/*
 * Start-live response whose payload pairs a long end time with its own isSuccess flag, separate
 * from the envelope fields inherited from BaseLiveBean.
 */
package com.jalnelix.live.push.bean.result;

import java.io.Serializable;

public class StartLiveBean extends BaseLiveBean {
    public Data data = new Data();


    /**
     * Named Data, so callers refer to it as StartLiveBean.Data.
     */
    public final static class Data implements Serializable {
        public long endTime;
        public boolean isSuccess;


        @Override
        public String toString() {
            return "Data{" + "endTime=" + endTime + ", isSuccess=" + isSuccess + '}';
        }
    }


    @Override
    public String toString() {
        return "StartLiveBean{" + "data=" + data + '}';
    }
}
