/*
 * Runnable that carries an ApiError to request.deliverError; RequestCallback posts it to
 * mainExecutor so the error reaches the listener on the main thread.
 */
package com.fenvolin.payment.request;

import com.fenvolin.payment.net.response.ApiError;

/**
 * 错误分发任务（由子线程 分发到 UI线程）
 */

final class ErrorDeliveryTask<T> implements Runnable {
	
	private BaseRequest2<T> request;
	private ApiError error;

	public ErrorDeliveryTask(BaseRequest2<T> request, ApiError error) {
		super();
		this.request = request;
		this.error = error;
	}

	@Override
	public void run() {
		request.deliverError(error);
	}

}
