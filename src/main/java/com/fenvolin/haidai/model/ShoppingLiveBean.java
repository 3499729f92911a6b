/*
 * Describes one shopping live session with its shop, timing, grouping fields and attached videos,
 * filled by fastjson from snake_case keys. Several fields hold the same moment in different forms,
 * such as numeric begin and end times beside string dates, so code that edits one should check its
 * partner. toString dumps every field for logs.
 */
package com.fenvolin.haidai.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.globalbuy.model.live.MeipaiVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingLiveBean implements Serializable {

	@JSONField(name = "seller_id")
	public String shopId;
	public String id; // 购物直播id
	@JSONField(name = "reference_item_num")
	public int refItmNum;
	@JSONField (name = "img_head")
	public String img;
	@JSONField (name = "description")
	public String modeTitle;
	@JSONField (name = "tags")
	public ArrayList<String> label = new ArrayList<String>();
	@JSONField (name = "counter")
	public int readCount;
	@JSONField (name = "begin_time")
	public long beginTime;
	/**
	 * begin_time_interval fills this field, while beginTimeInterval below has no annotation and is
	 * matched only by its own name.
	 */
	@JSONField (name = "begin_time_interval")
	public long beginTimeIntervalValue;
	public long beginTimeInterval;
	@JSONField (name = "end_time")
	public long endTime;
	@JSONField (name = "end_time_interval")
	public long endTimeInterval;
	
	// 活动推广文案
	public String msgPromotion;

	@JSONField (name = "is_end")
	public boolean isEnd;
	
	@JSONField (name = "recommend")
	public boolean isRecommend;
	

	@JSONField(name="im_url")
	public String imUrl;
	// 购物直播分享地址
	@JSONField(name="share_url")
	public String shareUrl;
	
	/**
	 * Reads start_time1; startTime below is the field bound to start_time.
	 */
	@JSONField(name="start_time1")
	public String sTime;//日期
	/**
	 * Names the same key end_time as endTime above, one typed String and one long.
	 */
	@JSONField(name="end_time")
	public String eTime;
	//live listview 显示的分组显示字段
	@JSONField(name="start_time")
	public String startTime;

	@JSONField(name="shop_name")
	public String shopName;
		
	@JSONField(name="shop_logo")
	public String shopLogo;

	@JSONField(name="shop_location")
	public String shopLocation;
	// 身份标示
	@JSONField(name="national_flag")
	public String shopNational;

	//分组flag
	public int flag;
	@JSONField(name="warmup_time")
	public String yureTime;
	@JSONField(name="reqID")
	public String requestID;
	
	@JSONField(name = "meipai_info")
	public List<MeipaiVideo> meipaiVideos = new ArrayList<>();
	
	@JSONField(name = "line_addr")
    public String lineAddr;//线下地址
	
	@JSONField(name = "count_num")
	public int countNum;

	

	/**
	 * Lists shopId after startTime rather than in declaration order, quotes strings, and prints
	 * the lists through their own toString.
	 */
	@Override
	public String toString() {
		return "ShoppingLiveBean{" +
				"id='" + id + '\'' +
				", img='" + img + '\'' +
				", modeTitle='" + modeTitle + '\'' +
				", label=" + label +
				", readCount=" + readCount +
				", beginTime=" + beginTime +
				", beginTimeIntervalValue=" + beginTimeIntervalValue +
				", beginTimeInterval=" + beginTimeInterval +
				", endTime=" + endTime +
				", endTimeInterval=" + endTimeInterval +
				", msgPromotion='" + msgPromotion + '\'' +
				", isEnd=" + isEnd +
				", isRecommend=" + isRecommend +
				", imUrl='" + imUrl + '\'' +
				", shareUrl='" + shareUrl + '\'' +
				", sTime='" + sTime + '\'' +
				", eTime='" + eTime + '\'' +
				", startTime='" + startTime + '\'' +
				", shopId='" + shopId + '\'' +
				", shopName='" + shopName + '\'' +
				", shopLogo='" + shopLogo + '\'' +
				", shopLocation='" + shopLocation + '\'' +
				", shopNational='" + shopNational + '\'' +
				", flag=" + flag +
				", yureTime='" + yureTime + '\'' +
				", requestID='" + requestID + '\'' +
				", refItmNum=" + refItmNum +
				", meipaiVideos=" + meipaiVideos +
				", lineAddr='" + lineAddr + '\'' +
				", countNum=" + countNum +
				'}';
	}
}
