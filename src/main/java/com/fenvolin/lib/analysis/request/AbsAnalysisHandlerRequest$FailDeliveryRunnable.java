package com.fenvolin.lib.analysis.request;

import com.fenvolin.lib.analysis.net.handler.ResponseError;

/**
 * Carries a failure to the main thread. request.onFail checks for cancellation when this runs.
 */
final class AbsAnalysisHandlerRequest$FailDeliveryRunnable<T> implements Runnable {
	private ResponseError error;
	private AbsAnalysisHandlerRequest<T> request;

	public AbsAnalysisHandlerRequest$FailDeliveryRunnable(AbsAnalysisHandlerRequest<T> request, ResponseError error) {
		this.request = request;
		this.error = error;
	}

	@Override
	public void run() {
		request.onFail(error);
	}
}
