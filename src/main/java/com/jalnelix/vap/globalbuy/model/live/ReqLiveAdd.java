/*
 * Builds the request that starts a live stream. It extends BaseRequest and keeps its fields
 * package-private behind plain getters and setters. The @JSONField annotations give the snake_case
 * keys, and the desc and tags fields are unannotated, so their keys match their own names. No
 * setter checks or converts its value, so any null, empty or badly formatted string goes out as
 * given.
 */
package com.jalnelix.vap.globalbuy.model.live;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发起直播
 *
 */
public class ReqLiveAdd extends BaseRequest implements Serializable {
    /**
     * Sent under the key "seller_id".
     */
    @JSONField(name = "seller_id")
    String sellerId;
    /**
     * Sent under "line_id", which identifies the live stream.
     */
    @JSONField(name = "line_id")
    String lineId;
    /**
     * Has no annotation, so its key is plainly "desc".
     */
    String desc;
    @JSONField(name = "img_head")
    String imgHead;
    @JSONField(name = "line_addr")
    String lineAddr;
    /**
     * Stays null until setTags is called, because the field has no initializer.
     */
    ArrayList<String> tags;
    /**
     * The video is sent as four flat string fields here, while responses carry it as a MeipaiVideo
     * object, so building this request means copying each value across separately.
     */
    @JSONField(name = "meipai_url")
    String meipaiUrl;
    @JSONField(name = "meipai_img")
    String meipaiImg;
    @JSONField(name = "meipai_init_url")
    String meipaiInitUrl;
    @JSONField(name = "meipai_web_url")
    String meipaiWebUrl;
    /**
     * The start and end times are plain strings, and this class never checks their format or that
     * the end time comes after the start time.
     */
    @JSONField(name = "start_time")
    String startTime;
    @JSONField(name = "end_time")
    String endTime;

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgHead() {
        return imgHead;
    }

    public void setImgHead(String imgHead) {
        this.imgHead = imgHead;
    }

    public String getLineAddr() {
        return lineAddr;
    }

    public void setLineAddr(String lineAddr) {
        this.lineAddr = lineAddr;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * Keeps the caller's own list rather than a copy, so any later change to that list shows up in
     * this request.
     */
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public String getMeipaiUrl() {
        return meipaiUrl;
    }

    public void setMeipaiUrl(String meipaiUrl) {
        this.meipaiUrl = meipaiUrl;
    }

    public String getMeipaiImg() {
        return meipaiImg;
    }

    public void setMeipaiImg(String meipaiImg) {
        this.meipaiImg = meipaiImg;
    }

    public String getMeipaiInitUrl() {
        return meipaiInitUrl;
    }

    public void setMeipaiInitUrl(String meipaiInitUrl) {
        this.meipaiInitUrl = meipaiInitUrl;
    }

    public String getMeipaiWebUrl() {
        return meipaiWebUrl;
    }

    public void setMeipaiWebUrl(String meipaiWebUrl) {
        this.meipaiWebUrl = meipaiWebUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
