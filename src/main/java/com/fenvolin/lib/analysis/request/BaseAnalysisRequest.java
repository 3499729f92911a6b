/*
 * Shared request flow. execute builds an IRequest from the global context and the params map,
 * hands it with the subclass's response handler to HttpExecManager, and keeps the returned handle.
 * onSuccess and onFail reach the outer callback only while the callback is set and the handle
 * exists and is not cancelled. Both then drop the handle.
 */
package com.fenvolin.lib.analysis.request;

import android.content.Context;

import com.fenvolin.lib.analysis.net.HttpExecManager;
import com.fenvolin.lib.analysis.net.RequestEntity;
import com.fenvolin.lib.analysis.net.handler.JsonResponseHandler;
import com.fenvolin.lib.analysis.net.handler.ResponseError;
import com.fenvolin.lib.analysis.net.request.AbsResponseCallback;
import com.fenvolin.lib.analysis.net.request.IRequest;
import com.fenvolin.lib.analysis.request.http.BaseHttpRequest;
import com.fenvolin.lib.common.ContextHolder;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

abstract class BaseAnalysisRequest<T> {
	protected Map<String, String> mParams;
	protected volatile BaseAnalysisRequest$ResponseCallback<T> mCallback;
	protected RequestEntity handle;

	public BaseAnalysisRequest(Map<String, String> params, BaseAnalysisRequest$ResponseCallback<T> callback) {
		this.mParams = params;
		this.mCallback = callback;
	}

	/**
	 * 真正执行IRequest的方法
	 */
	public RequestEntity execute() {
		IRequest iRequest = createRequest();
		// Without a context there is no request, and null is returned.
		if (iRequest == null) {
			return null;
		}
		// onSuccess and onFail deliver only when handle is non-null, so a result that arrives
		// before this assignment completes is not delivered.
		handle = HttpExecManager.execute(iRequest, createCallback());
		return handle;
	}

	/**
	 * 请求失败的回调
	 */
	protected void onFail(ResponseError e) {
		if ((mCallback != null) && (handle != null) && !handle.isCancelled()) {
			AbsResponseCallback.ErrorEntity error = new AbsResponseCallback.ErrorEntity();
			error.error = e;
			mCallback.onFail(error);
		}
		// Clearing the handle makes any further onFail or onSuccess for this run a no-op.
		handle = null;
	}

	/**
	 * 请求成功的回调
	 */
	protected void onSuccess(Header[] headers, AbsResponseCallback.ResponseEntity<T> responseEntity) {
		if ((mCallback != null) && (handle != null) && !handle.isCancelled()) {
			// Only the parsed response is passed on; the headers are not forwarded.
			mCallback.onSuccess(responseEntity.response);
		}
		handle = null;
	}

	/**
	 * 是否检查UserID，默认为false 即不检查UserID
	 */
	protected boolean shouldCheckUserID() {
		return false;
	}

	/**
	 * 获取KID
	 */
	protected String getKID() {
		return "3.0.1";
	}

	public BaseAnalysisRequest$ResponseCallback<T> getCallback() {
		return mCallback;
	}

	/**
	 * 使用全局Context创建请求，Context为空时返回null
	 */
	protected IRequest createRequest() {
		Context context = ContextHolder.context;
		if (context == null) {
			return null;
		}
		BaseHttpRequest iRequest = constructRequest(context);
		if (mParams == null) {
			// A null map is replaced by an empty one, which is kept for later addParam calls.
			this.mParams = new HashMap<String, String>();
		}
		iRequest.addParams(mParams);
		return iRequest;
	}

	public void addParam(String key, String value) {
		if (mParams == null) {
			this.mParams = new HashMap<String, String>();
		}
		mParams.put(key, value);
	}

	public void setParams(Map<String, String> params) {
		this.mParams = params;
	}

	protected abstract JsonResponseHandler createCallback();

	/**
	 * 创建HttpRequest
	 */
	protected abstract BaseHttpRequest constructRequest(Context context);

	/**
	 * 解析响应数据
	 */
	protected abstract T parseResponse(JSONObject response) throws JSONException;
}
