/*
 * Throttles report retries per session using two static maps keyed by session id: one holds
 * failure counts and the other the time of the last attempt. Callers record each outcome with
 * onReportFail or onReportSuccess and call checkReportPolicy before sending. The wait grows with
 * the failure count, and reporting stops for good once the stored count reaches 10.
 */
package com.fenvolin.lib.analysis;

import java.util.HashMap;
import java.util.Map;

class ReportPolicy {
	
	//最大重试次数
	private static final int MAX_RETRY_COUNT = 10;
	//最小的上报间隔
	private static final int MIN_REPORT_INTERVAL = 10000; //ms
	//间隔
	private static final int INTERVAL = 20000; //ms
	
	//每个session失败次数的Map
	static Map<String, Integer> mFailCountMap = new HashMap<String, Integer>();
	
	//每个session上次请求时间的Map
	static Map<String, Long> mLastReportTimeMap = new HashMap<String, Long>();
	
	/**
	 * 请求失败时记录
	 */
	public static void onReportFail(String sessionId){
		// The first failure stores 0, not 1. A session therefore needs two failures before the
		// back-off formula applies, and eleven before the count reaches MAX_RETRY_COUNT.
		if(mFailCountMap.containsKey(sessionId)){
			mFailCountMap.put(sessionId, mFailCountMap.get(sessionId) + 1);
		}else{
			mFailCountMap.put(sessionId, 0);
		}
		long currentTime = System.currentTimeMillis();
		mLastReportTimeMap.put(sessionId, currentTime);
	}
	
	/**
	 * 请求成功时记录
	 */
	public static void onReportSuccess(String sessionId){
		//如果当前session有上报失败的记录，则把记录清除
		if(mFailCountMap.containsKey(sessionId)){
			//重置重试次数
			mFailCountMap.put(sessionId, 0);
		}
		//记录本次上报时间
		long currentTime = System.currentTimeMillis();
		mLastReportTimeMap.put(sessionId, currentTime);
	}
	
	/**
	 * 检查当前session是否可以进行上报
	 * @param sessionId
	 * @return
	 */
	public static boolean checkReportPolicy(String sessionId) {
		long lastReportTime = 0;
		if (mLastReportTimeMap.containsKey(sessionId)) {
			lastReportTime = mLastReportTimeMap.get(sessionId);
		}
		// 距上次上报已超过当前间隔
		if ((System.currentTimeMillis() - lastReportTime) > getCurrentInterval(sessionId)) {
			return true;
		}

		return false;
	}
	
	/**
	 * 根据当前session的失败次数，计算当前的上报间隔
	 * @Title getCurrentInterval
	 * @param sessionId
	 * @return
	 */
	private static long getCurrentInterval(String sessionId) {
		int retryCount = 0;
		if(mFailCountMap.containsKey(sessionId)){
			retryCount = mFailCountMap.get(sessionId);
		}
		//如果10次失败，则本session应该不再进行上报
		if(retryCount == MAX_RETRY_COUNT){
			return Long.MAX_VALUE;
		}
		//首次上报
		if(retryCount == 0){
			return MIN_REPORT_INTERVAL;
		}
		
		//失败情况下统计，随着失败次数越多，则停留越长时间
		return retryCount * INTERVAL + (int) (Math.random() * 60 * 1000);
	}
}
