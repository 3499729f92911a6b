/*
 * Response listing the caller's live sessions; unlike LiveInfoBean, each entry holds begin and end
 * times as long numbers and has no anchor or goods fields.
 */
package com.jalnelix.live.push.bean.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyLiveBean extends BaseLiveBean {

    /**
     * Empty by default, so an absent payload reads as zero sessions.
     */
    public List<MyLiveData> data = new ArrayList<>();


    public final static class MyLiveData implements Serializable {
        public long beginTime;
        public int id;
        public String title;
        public String coverUrl;
        public String description;
        public long endTime;
        public String url;
        public int status;


        @Override
        public String toString() {
            return "MyLiveData{" + "beginTime=" + beginTime + ", id=" + id + ", title='" + title + '\'' + ", coverUrl='" + coverUrl + '\'' + ", description='" + description + '\'' + ", endTime=" + endTime + ", url='" + url + '\'' + ", status=" + status + '}';
        }
    }


    /**
     * Prints currentTime, errorCode, errorMsg, success and totalCount, which are not declared here
     * and so come from BaseLiveBean; the session entries themselves are not part of the output.
     */
    @Override
    public String toString() {
        return "MyLiveBean{" + "currentTime=" + currentTime + ", errorCode=" + errorCode + ", errorMsg='" + errorMsg + '\'' + ", success=" + success + ", totalCount=" + totalCount + '}';
    }
}
