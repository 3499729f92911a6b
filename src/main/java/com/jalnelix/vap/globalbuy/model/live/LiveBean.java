/*
 * Carries one live stream's data in public fields that fastjson fills from JSON. Annotated fields
 * read snake_case keys, and the rest read keys matching their own names. The class is
 * Serializable, so Java serialization needs every field type, MeipaiVideo included, to be
 * serializable too.
 */
package com.jalnelix.vap.globalbuy.model.live;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class LiveBean implements Serializable {
    public boolean isRecommend;
    public String tags;
    public String imUrl;
    public String description;
    public String id;
    public String sTime;
    public String eTime;
    /**
     * Unlike the String and long time fields, these two AtomicLong fields have no initializer, so
     * they stay null until assigned and must be null-checked before use.
     */
    public AtomicLong beginTimeInterval;
    public AtomicLong endTimeInterval;
    /**
     * A plain long, so it reads 0 when the JSON has no such key.
     */
    public long beginTimeIntervalValue;
    public long beginTime;
    public int flag;
    public int readCount; // 阅读量
    /**
     * Starts as an empty list rather than null, so a bean built without JSON can be iterated
     * directly.
     */
    public ArrayList<String> label = new ArrayList<>();
    public int refItmNum;
    public boolean isEnd;
    public String msgPromotion;
    @JSONField(name = "img_head")
    public String imgHead;
    @JSONField(name = "start_time")
    public String startTime;
    @JSONField(name = "end_time")
    public String endTime;
    @JSONField(name = "shop_logo")
    public String shopLogo;
    @JSONField(name = "shop_name")
    public String shopName;
    @JSONField(name = "shop_location")
    public String shopLocation;
    public String yureTime;//预热时间
    public String shopNational;
    public String requestID;
    public String shareUrl;
    public String counter;

    /**
     * Also starts empty, so code that only appends videos needs no null check first.
     */
    public List<MeipaiVideo> meipaiVideos = new ArrayList<MeipaiVideo>();
    public String shopId;
    public String recommend;
}
