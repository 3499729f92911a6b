/*
 * Executor that posts each command to the main-looper Handler, so commands run later on the main
 * thread in posting order.
 */
package com.fenvolin.payment.request;

import java.util.concurrent.Executor;

/**
 * UI线程执行器，Runnable的任务提交给该类后，会在UI线程执行
 */
final class MainThreadExecutor implements Executor {

	@Override
	public void execute(Runnable command) {
		BaseRequest2.mainHandler.post(command);
	}

}
