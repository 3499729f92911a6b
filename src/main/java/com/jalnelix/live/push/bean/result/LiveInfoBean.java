/*
 * Response describing one live session: counters, anchor details, title and description, cover,
 * stream and playback addresses, start and end times as strings, status and the goods attached to
 * it.
 */
package com.jalnelix.live.push.bean.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveInfoBean extends BaseLiveBean {
    /**
     * Built up front so data is non-null even when a response carries no payload.
     */
    public LiveInfoData data = new LiveInfoData();

    public final static class LiveInfoData implements Serializable {
        public int accessNum;
        public int id;
        public String anchorId;
        public String anchorName;
        public String anchorPic;
        public String title;
        public String description;
        public String coverUrl;
        /**
         * Entries reuse GoodsBean.GoodsData; itemIds is kept alongside as a separate plain string.
         */
        public List<GoodsBean.GoodsData> items = new ArrayList<>();
        public String url;
        public String playbackUrl;
        public String beginTime;
        public String endTime;
        public int status;
        public int favourNum;
        public String itemIds;

        @Override
        public String toString() {
            // Lists every payload field, with strings quoted and numbers and the goods list
            // unquoted.
            return "LiveInfoData{" + "accessNum=" + accessNum + ", id=" + id + ", anchorId='" + anchorId + '\'' + ", anchorName='" + anchorName + '\'' + ", anchorPic='" + anchorPic + '\'' + ", title='" + title + '\'' + ", description='" + description + '\'' + ", coverUrl='" + coverUrl + '\'' + ", items=" + items + ", url='" + url + '\'' + ", playbackUrl='" + playbackUrl + '\'' + ", beginTime='" + beginTime + '\'' + ", endTime='" + endTime + '\'' + ", status=" + status + ", favourNum=" + favourNum + ", itemIds='" + itemIds + '\'' + '}';
        }
    }

}
