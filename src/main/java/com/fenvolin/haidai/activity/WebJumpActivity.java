/*
 * Entry point for links opened from the web. It hands the intent's data URI to CommonUtil.openUrl,
 * closes itself, and records an outerLink/open statistics event with the current time and user id.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fenvolin.haidai.common.StatsUploader;
import com.fenvolin.haidai.util.CommonUtil;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.statistics.StatisticsData;

/**
 * 从网页链接打开应用的入口
 */
public class WebJumpActivity extends Activity {
	
	private static final Logger logger = LoggerFactory.getLogger("WebJumpActivity");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String data = getIntent().getDataString();
		CommonUtil.openUrl(this, data);
		// finish only schedules the close, so the logging and upload below still run in this call.
		finish();
		
		logger.debug("receiver web jump，data：["+data+"]");
		// 站外链接的统计
		StatisticsData sData = new StatisticsData();
		sData.setPage("");
		sData.setCategory("outerLink");
		sData.setAction("open");
		sData.setExtra("");
		sData.setLabel("");
		long reqTime = System.currentTimeMillis();
		sData.setTime(reqTime);
		sData.setUserId(AuthorityUtils.getUserId());
		StatsUploader.upload(
				getApplicationContext(), sData);
	}

}
