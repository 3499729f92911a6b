/*
 * Bridges the network handler and a BaseRequest2: parsing is delegated to the request's
 * parseResponse, and results and errors are posted to mainExecutor as delivery tasks so the
 * listener is called on the main thread. Canceling also detaches the listener.
 */
package com.fenvolin.payment.request;

import com.fenvolin.payment.net.response.ApiError;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * http请求返回后的回调类，结果切换到主线程分发
 * 
 */
class RequestCallback extends JsonRequest {

	/**
	 * Raw type, so the parsed object and wrapper pass through as Object.
	 */
	final BaseRequest2 request;

	RequestCallback(BaseRequest2 request) {
		super();
		this.request = request;
	}

	@Override
	protected void deliverResult(Header[] headers, ResponseWrapper response) {
		// Posting moves delivery off the calling thread onto the main thread.
		BaseRequest2.mainExecutor.execute(new SuccessDeliveryTask<>(this.request, headers, response));
	}

	@Override
	protected void deliverError(Header[] headers, ApiError error) {
		BaseRequest2.mainExecutor.execute(new ErrorDeliveryTask<>(request, error));
	}

	@Override
	protected Object parseResponse(JSONObject response) throws JSONException {
		// Parsing runs on whichever thread calls onSuccess, before the switch to the main thread.
		return request.parseResponse(response);
	}

	@Override
	public void cancel() {
		super.cancel();
		// Clearing the listener after super.cancel makes delivery tasks that were already posted
		// find null and skip the callback.
		request.listener = null;
	}

}
