/*
 * Runnable that carries a parsed response and its headers to request.deliverResult;
 * RequestCallback posts it to mainExecutor so success reaches the listener on the main thread.
 */
package com.fenvolin.payment.request;

import org.apache.http.Header;

/**
 * 成功分发任务（由子线程 分发到 UI线程）
 */
final class SuccessDeliveryTask<T> implements Runnable {
	private BaseRequest2<T> request;
	private Header[] headers;
	private ResponseWrapper<T> response;

	public SuccessDeliveryTask(BaseRequest2<T> request, Header[] headers, ResponseWrapper<T> response) {
		super();
		this.request = request;
		this.headers = headers;
		this.response = response;
	}
	@Override
	public void run() {
		request.deliverResult(headers, response);
	}

}
