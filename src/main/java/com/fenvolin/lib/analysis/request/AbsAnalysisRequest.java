/*
 * Request base that passes results straight to BaseAnalysisRequest's onSuccess and onFail on
 * whichever thread invokes the handler, with no posting to the main thread. Parsing goes through
 * the request's parseResponse.
 */
package com.fenvolin.lib.analysis.request;

import com.fenvolin.lib.analysis.net.handler.JsonResponseHandler;
import com.fenvolin.lib.analysis.net.handler.ResponseError;
import com.fenvolin.lib.analysis.net.request.AbsResponseCallback;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public abstract class AbsAnalysisRequest<T> extends BaseAnalysisRequest<T> {

	public AbsAnalysisRequest(Map<String, String> params, BaseAnalysisRequest$ResponseCallback<T> callback) {
		super(params, callback);

	}

	@Override
	protected JsonResponseHandler createCallback() {
		return new AbsResponseCallback() {
			@Override
			protected void onRequestSuccess(Header[] headers, AbsResponseCallback.ResponseEntity responseEntity) {
				AbsAnalysisRequest.this.onSuccess(headers, responseEntity);
			}

			@Override
			protected void onRequestFail(Header[] headers, ResponseError e) {
				AbsAnalysisRequest.this.onFail(e);
			}

			@Override
			protected Object parseResponse(JSONObject jsonObject) throws JSONException {
				return AbsAnalysisRequest.this.parseResponse(jsonObject);
			}

			@Override
			public void onCancel() {
				super.onCancel();
				// With the callback cleared, onSuccess and onFail ignore any later result.
				AbsAnalysisRequest.this.mCallback = null;
			}
		};
	}
}
