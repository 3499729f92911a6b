/*
 * Turns a decoded JSON response into a typed result. onSuccess asks the subclass to parse it; if
 * that yields a value, it wraps it with the optional "path" response header and calls
 * onRequestSuccess. A null result or any exception becomes a status-200 ResponseError and goes,
 * like upstream failures, through sendRequestFail to onRequestFail and then the log.
 */
package com.fenvolin.lib.analysis.net.request;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.net.handler.EncrptResponseHandler;
import com.fenvolin.lib.analysis.net.handler.ResponseError;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回结果回调
 * 
 */
public abstract class AbsResponseCallback<T> extends EncrptResponseHandler {


	@Override
	public final void onFailure(IRequest request, Header[] headers,ResponseError e) {
		sendRequestFail(request, headers, e);
	}
	
	@Override
	public final void onSuccess(IRequest request, Header[] headers, JSONObject jsonObject) {
		// The try also covers onRequestSuccess, so an exception thrown from the subclass's own
		// success handler comes back to it as a failure.
		try {
        	T response = parseResponse(jsonObject);
			if(response != null){
	            ResponseEntity<T> entity = new ResponseEntity<T>();
	            entity.response = response;
	            String path = getPath(headers);
	            if(!TextUtils.isEmpty(path)){
	            	entity.path = path;
	            }
	    		onRequestSuccess(headers, entity);
			}else{
				RuntimeException runtimeException = new RuntimeException("Request was successful, but parse the response data returned empty，data["+ jsonObject.toString() + "]");
				// With status 200 and a RuntimeException, this error reports ERRORCODE_UNKNOWN. A
				// JSONException from parseResponse, caught below, reports ERRORCODE_APP_JSONFORMAT
				// instead.
				ResponseError e = new ResponseError(request, HttpStatus.SC_OK, runtimeException);
				sendRequestFail(request, headers, e);
			}
        }catch (Exception e){
        	ResponseError error = new ResponseError(request, HttpStatus.SC_OK, e);
            sendRequestFail(request, headers, error);
        }
	}
	
	
	/** 请求成功，解析返回的json对象，子类复写该方法 */
	protected abstract T parseResponse(JSONObject jsonObject) throws JSONException;

	/** 请求成功，直接返回请求结果给客户端,子类可以根据情况，重写该方法，处理缓存 */
	protected abstract void onRequestSuccess(Header[] headers, ResponseEntity<T> entity);
	
	/** 请求失败  */
    protected abstract void onRequestFail(Header[] headers, ResponseError e);
    
    /** 回调返回错误 */
	private void sendRequestFail(IRequest request, Header[] headers, ResponseError error) {
		// The subclass callback runs before the error is logged.
		onRequestFail(headers, error);
		if(error != null) logger.e(error.toString());
	}

	/** 从返回头中获取path */
	private String getPath(Header[] headers) {
		return getHeaderValue(headers, "path");
	}

	/** 按名称（忽略大小写）获取返回头的值，找不到时返回null */
	private String getHeaderValue(Header[] headers, String name) {
		// Names compare case-insensitively and the first match wins. A missing or empty header
		// leaves entity.path null.
		if(headers == null || TextUtils.isEmpty(name)) return null;
		for(int i = 0; i < headers.length; i++){
			if(headers[i].getName().equalsIgnoreCase(name)){
				return headers[i].getValue();
			}
		}
		return null;
	}

	/**
	 * 失败回调错误对象
	 *
	 */
	public static class ErrorEntity {
		
		public ResponseError error;

		
	}

	/**
	 * 请求返回数据实体
	 * 
	 */
	public static class ResponseEntity<ResponseType> {
		
		public ResponseType response;
		public String path;

		
	}
}
