/*
 * Builds requests for an encrypted API. getParams wraps the custom header map (plus an "iccid"
 * entry) and the subclass-adjusted parameters into one JSON object. It optionally compresses and
 * encrypts that object into a single form field, then adds a digest and plain fields beside it.
 * getHeaders puts the same encryption and compression flags into the HTTP headers. Subclasses
 * supply the key id and the encryption routine, and may hook adjustParams and getCustomerHeader. A
 * separate static path gathers device data once into a shared cache used for common headers.
 */
package com.fenvolin.lib.analysis.net.request;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.DeviceInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbsEncryptRequest extends DefaultRequest {
	/** 加密参数字段 */
	private static final String ENCRYPT_PARAMS_KEY = "edata";
	/** 是否加密 */
	public static final String ENCRY_STATUS = "encryStatus";
	/** 加密类型 */
	public static final String ENCRY_TYPE = "encryType";
	/** GZIP压缩 */
	public static final String GZIP_TYPE = "gzipType";
	/** 是否加密：是 */
	public static final String ENCRY_TYPE_YES = "1";
	/** 是否加密：否 */
	public static final String ENCRY_TYPE_NO = "0";
	/** 是否压缩：是 */
	public static final String GZIP_TYPE_YES = "1";
	/** 是否压缩：否 */
	public static final String GZIP_TYPE_NO = "0";
	/** 请求压缩格式 */
	public final static String FENVOLIN_REQUEST_ENCODING = "geili-zip";
	/** 是否加密 */
	private boolean mShouldEncrypt = true;
	/** 是否压缩 */
	private boolean mShouldGZIP = false;
	/** 是否需要打印日志 */
	private boolean mShouldPrintLog = true;
	/** 扩展参数 */
	private Map<String, String> mExtraParams;
	/** Header 通用的部分 */
	private static Map<String, String> COMMON_HEADER = null; 
	private Context mContext;

	/**
	 * mContext is assigned here and in the three-argument constructor, so getParams can use it.
	 */
	public AbsEncryptRequest(Context context, String url){
		this(context, 1, url);
		mContext = context;
	}
	
	public AbsEncryptRequest(Context context, int method, String url) {
		super(context, method, url);
		mContext = context;
	}
	
	public void setShouldEncrypt(boolean shouldEncrypt){
		mShouldEncrypt = shouldEncrypt;
	}
	
	public boolean shouldEncrypt(){
		return mShouldEncrypt;
	}

	public void setShouldGZIP(boolean shouldGZIP) {
		mShouldGZIP = shouldGZIP;
	}

	public boolean shouldGZIP() {
		return mShouldGZIP;
	}
	
	@Override
	public Map<String, String> getHeaders(){
		// Entries from the parent map are kept except these keys, which are always overwritten. A
		// null parent map is replaced by a new one.
		Map<String, String> headers  = super.getHeaders();
		if(headers == null){
			headers = new HashMap<String, String>();
		}
		headers.put("Accept", "*/*");
		headers.put("Accept-Encoding", FENVOLIN_REQUEST_ENCODING);
		headers.put("Content-Encoding", FENVOLIN_REQUEST_ENCODING);
		headers.put("Accept-Language", "en-us");
		headers.put(ENCRY_TYPE, shouldEncrypt() ? ENCRY_TYPE_YES : ENCRY_TYPE_NO);
		headers.put(GZIP_TYPE, shouldGZIP() ? GZIP_TYPE_YES : GZIP_TYPE_NO);
		return headers;
	}
	
	/** 获取请求参数 */
	@Override
	public Map<String, String> getParams() {
		// Any exception while assembling or encrypting is logged and swallowed. The returned map
		// then lacks the payload and digest fields but still gets the extra and default fields
		// below.
		Map<String, String> multipartParams = new HashMap<String, String>();
		
		try {
			// 组装请求参数
			JSONObject bodyData = new JSONObject();
			//1、加密的头部
			bodyData.put("header", JsonUtil.parseMap2JsonObject(getAllCustomerHeader(ContextHolder.getContext())));
			//2、加密的内容
			Map<String, String> params = super.getParams();
			// adjustParams runs on the parent's parameters before serialization, so its changes
			// are what get encrypted.
			bodyData.put("body", JsonUtil.parseMap2JsonObject(adjustParams(params)));
			
			// 加密请求参数  
			multipartParams.put(ENCRYPT_PARAMS_KEY, gzipOrEncryptPostData(bodyData.toString()));
			// The digest is taken over the plaintext JSON, not over the compressed or encrypted
			// field.
			multipartParams.put("crc", StringUtil.md5(bodyData.toString()));
			// Post data is logged on the first getParams call only, because the flag is then
			// cleared on this instance.
			if(mShouldPrintLog){ 
				logger.d("request[" + getUrl() + "] post data:[" + bodyData.toString() + "] kid:[" + getKID() + "]"); 
				mShouldPrintLog = false;
			}
		} catch (Exception e) {
			logger.e("An exception occurred when assembling the request parameters", e);
		}
		
		//附加扩展参数
		Map<String, String> extraParams = getExtraParams();
		// Extras are added after the payload, so an extra with the same key replaces it. The
		// defaults below only fill keys still absent, so extras can also override apiv, platform,
		// kid and both flags.
		if(extraParams != null && extraParams.size() > 0) multipartParams.putAll(extraParams);

		// 添加参数
		String versionName = DeviceInfo.getApiVersion(mContext);
		// Example: with no extras, the map ends with edata, crc, platform "android", kid,
		// encryType and gzipType, plus apiv when the version name is non-empty.
		if(!multipartParams.containsKey("apiv") && !TextUtils.isEmpty(versionName)) multipartParams.put("apiv", versionName);
		if(!multipartParams.containsKey("platform")) multipartParams.put("platform", "android");
        if(!multipartParams.containsKey("kid")) multipartParams.put("kid", getKID());
        if(!multipartParams.containsKey(ENCRY_TYPE)) multipartParams.put(ENCRY_TYPE, shouldEncrypt() ? ENCRY_TYPE_YES : ENCRY_TYPE_NO);
        if(!multipartParams.containsKey(GZIP_TYPE)) multipartParams.put(GZIP_TYPE, shouldGZIP() ? GZIP_TYPE_YES : GZIP_TYPE_NO);
        return multipartParams;
	}
	
	/** 压缩或加密请求参数 */
	private String gzipOrEncryptPostData(String jsonStr) throws IOException {
		// Compression runs first, so when both flags are on, encryptPostData receives the
		// compressed bytes.
		if(jsonStr == null) return null;
		byte[] originalData = jsonStr.getBytes();
		
		byte[] data = originalData;
		if(shouldGZIP()){
			data = StringUtil.compressToByte(originalData);
		}
		if(shouldEncrypt()){
			return encryptPostData(data);
		}
		return jsonStr;
	}
	
	/** 调整请求参数，子类可重写该方法，对请求参数进行修改，该方法需在调用{@link #encryptPostData(byte[])}方法之前调用 */
	protected Map<String, String> adjustParams(Map<String, String> actualParams){
		return actualParams;
	}
	
	/** 获取原始的请求参数，为未加密的请求参数 */
	public Map<String, String> getOriginalRequestParams(){
		// Returns the parent parameters as a new map, taken before adjustParams and encryption,
		// which callers can modify freely.
		Map<String, String> multipartParams = new HashMap<String, String>();
		Map<String, String> params  = super.getParams();
		if(params != null) multipartParams.putAll(params);
		return multipartParams;
	}
	
	/** 获取请求体中自定义头，如果不需要，可直接返回null或空map,返回map中的键值对对自动加密 */
	protected Map<String, String> getCustomerHeader(){
		return new HashMap<String, String>();
	}
	
	/** 获取所有自定义的头部信息 */
	private Map<String, String> getAllCustomerHeader(Context ctx){
		// The subclass map is written to in place, so an override must return a mutable map.
		// Returning null skips the iccid entry.
		Map<String, String> headers = getCustomerHeader();
		if(headers != null) {
			headers.put("iccid", DeviceInfo.getIccid(ctx));
		}
		return headers;
	}
	
	/**
	 * 获取加密秘钥ID
	 */
	public abstract String getKID();
	/**
	 * 加密数据
	 */
	public abstract String encryptPostData(byte[] byte_post);
	
	protected abstract void setKID(String kid);
	
	/** 获取扩展的参数 */
	public Map<String, String> getExtraParams() {
		return mExtraParams;
	}
	
	/** 添加扩展参数 */
	public void addExtraParams(Map<String, String> params) {
		if(mExtraParams == null){
			// Equal keys collapse to one entry here, so a later value replaces an earlier one.
			mExtraParams = new HashMap<String, String>();
		}
        // A null or empty argument still leaves an empty map, so getExtraParams is non-null after
        // any call.
        if(params != null && params.size() != 0){
        	mExtraParams.putAll(params);
        }
    }
	
	/** 添加扩展参数 */
	public void addExtraParam(String key, String value) {
		if(mExtraParams == null){
			mExtraParams = new HashMap<String, String>();
		}
		mExtraParams.put(key, value);
	}
	
	/** 合并两个Map */
    private Map<String,String> mergerMap(Map<String, String> map1, Map<String, String> map2){
    	Map<String,String> reqParams = new HashMap<String, String>();
    	if(map2 != null && map2.size() > 0){
    		reqParams.putAll(map2);
    	}
    	
    	if(map1 != null && map1.size() > 0){
    		reqParams.putAll(map1);
    	}
    	
    	return reqParams;
    }
	
	/** 获取所有的通用Header */
	public static Map<String, String> getAllCommonHeader(Context ctx, Map<String, String> header){
		// Caller entries overwrite cached common ones on equal keys. The result is a fresh map on
		// each call, so editing it leaves the cache untouched.
		Map<String, String> headerMap = appendCommonHeader(ctx, null);
		if(header != null && header.size() > 0) headerMap.putAll(header);
		
		return headerMap;
	}
	
	/** 附加通用Header */
	private static Map<String, String> appendCommonHeader(Context ctx, Map<String, String> headerMap){
		Map<String, String> result = new HashMap<String, String>();
	
		// The device header is built on the first call and kept in a static field, so later calls
		// reuse those values even with a different context.
		if(COMMON_HEADER == null){
			COMMON_HEADER = getHeaderInfo(ctx);			
		}
		
		if(COMMON_HEADER != null) result.putAll(COMMON_HEADER);
		
		return result;
	}
	
	/**
	 * 获取公共header
	 */
	protected static Map<String, String> getHeaderInfo(Context ctx) {
		Map<String, String> head = new HashMap<String, String>();
		head.put("w", DeviceInfo.getScreenWidth(ctx)+"");//w   屏幕宽
		head.put("h", DeviceInfo.getScreenHeight(ctx)+"");//h   屏幕高
		head.put("imei", DeviceInfo.getImei(ctx));// imei     手机imei号
		head.put("imsi",DeviceInfo.getImsi(ctx));// imsi    手机imsi号
		// Spaces become underscores, e.g. a model "Pixel 7" is sent as "Pixel_7".
		head.put("brand", Build.BRAND.replaceAll(" ", "_"));//brand  手机品牌
		head.put("mid", Build.MODEL.replaceAll(" ", "_"));// mid   手机型号
		head.put("os", Build.VERSION.SDK_INT+"");// os     系统SDK版本
		head.put("mac", DeviceInfo.getMacAddress(ctx));//mac      手机wifi的mac地址
		head.put("platform", "android");//platform
		head.put("apiv", DeviceInfo.getApiVersion(ctx));//apiv  版本号
		head.put("version", DeviceInfo.getVersion(ctx));
		String deviceID = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		head.put("android_id", deviceID);//android_id
		// Devices below Gingerbread (API 9) report "unknown" here.
		String serialNO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? Build.SERIAL : "unknown";
        head.put("serial_no", serialNO);//序列号
        head.put("appid", ctx.getPackageName());//包名
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        int dpi = metrics.densityDpi;
        head.put("dpi", String.valueOf(dpi));//屏幕dpi
        head.put("build", DeviceInfo.getBuild(ctx));//build号
        String channel = DeviceInfo.getChannel(ctx);
        head.put("channel", channel);
        
		return head;
	}
	
}
