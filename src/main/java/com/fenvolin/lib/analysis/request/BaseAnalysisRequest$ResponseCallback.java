/*
 * Outer callback: receives the parsed result, or an ErrorEntity wrapping the failure.
 */
package com.fenvolin.lib.analysis.request;

import com.fenvolin.lib.analysis.net.request.AbsResponseCallback;

/**
 * 外层回调ResponseCallback
 */
public interface BaseAnalysisRequest$ResponseCallback<T> {
	public void onSuccess(T result);

	public void onFail(AbsResponseCallback.ErrorEntity e);
}
