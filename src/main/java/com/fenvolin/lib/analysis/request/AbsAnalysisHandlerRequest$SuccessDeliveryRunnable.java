package com.fenvolin.lib.analysis.request;

import com.fenvolin.lib.analysis.net.request.AbsResponseCallback;

import org.apache.http.Header;

/**
 * Carries a success to the main thread. The cancel check happens in onSuccess when this runs, not
 * when it is posted, so a request cancelled in between gets no callback.
 */
final class AbsAnalysisHandlerRequest$SuccessDeliveryRunnable<T> implements Runnable {
	private AbsResponseCallback.ResponseEntity<T> responseEntity;
	private AbsAnalysisHandlerRequest<T> request;
	private Header[] headers;

	public AbsAnalysisHandlerRequest$SuccessDeliveryRunnable(AbsAnalysisHandlerRequest<T> request, Header[] headers,
			AbsResponseCallback.ResponseEntity<T> responseEntity) {
		this.request = request;
		this.headers = headers;
		this.responseEntity = responseEntity;
	}

	@Override
	public void run() {
		request.onSuccess(headers, responseEntity);
	}
}
