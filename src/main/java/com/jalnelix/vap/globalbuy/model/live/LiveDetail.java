/*
 * Holds the detail of one live stream as public fields mapped from snake_case JSON keys by
 * fastjson. Several fields share names with LiveBean but have other types, so values cannot be
 * copied between the two classes field by field without conversion.
 */
package com.jalnelix.vap.globalbuy.model.live;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Live detail info
 * <p/>
 */
public class LiveDetail implements Serializable {
    @JSONField(name = "img_head")
    public String imgHead;  // 封面图片
    /**
     * The begin and end intervals are Strings here, while LiveBean keeps them as AtomicLong, so
     * any copy between the two must parse them.
     */
    @JSONField(name = "begin_time_interval")
    public String beginTimeInterval;
    @JSONField(name = "end_time_interval")
    public String endTimeInterval;
    @JSONField(name = "start_time")
    public String startTime;
    @JSONField(name = "end_time")
    public String endTime;
    @JSONField(name = "line_addr")
    public String lineAddr;
    public int flag;
    /**
     * A list here, while LiveBean's tags is a single String.
     */
    public ArrayList<String> tags = new ArrayList<>();  // 标签
    @JSONField(name = "national_flag")
    public String nationalFlag; //代购的适配卖家的国家
    @JSONField(name = "shop_name")
    public String shopName; //代购的适配卖家的店铺名
    @JSONField(name = "shop_logo")
    public String shopLogo; //代购的适配卖家的logo
    @JSONField(name = "shop_location")
    public String shopLocation; //代购的适配卖家的店铺位置
    public String description;
    /**
     * A boolean read from the key "recommend", while LiveBean's recommend field is a String.
     */
    public boolean recommend;
    @JSONField(name = "im_url")
    public String imUrl;
    /**
     * An int here, while LiveBean's counter is a String.
     */
    public int counter;
    @JSONField(name = "reference_item_num")
    public int referenceItemNum;
    public String id;
    @JSONField(name = "seller_id")
    public String sellerId;    //适配卖家的ID
    @JSONField(name = "share_url")
    public String shareUrl;
    /**
     * Has no annotation, so its JSON key is "reqID" exactly as spelled.
     */
    public String reqID;
    @JSONField(name = "meipai_info")
    public ArrayList<MeipaiVideo> meipaiInfo = new ArrayList<>(); //美拍视频信息
    @JSONField(name = "count_num")
    public int countNum;
}
