/*
 * Runnable queued by ApiInvocationHandler on the ApiProxyFactory pool. It carries the annotations,
 * request argument and callback from one proxied call.
 */
package com.jalnelix.vap.android;

/**
 * 异步请求封装
 *
 */
class ApiRequestTask implements Runnable {

    final ApiInvocationHandler handler;
    final AppId appId;
    final Api api;
    final Object arg;
    final ResponseHandler callback;

    ApiRequestTask(ApiInvocationHandler handler, AppId appId, Api api, Object arg, ResponseHandler callback) {
        this.handler = handler;
        this.appId = appId;
        this.api = api;
        this.arg = arg;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs on a pool thread. The per-API settings are resolved from the handler's config when
        // the task runs, not when the call is made.
        VapClient.execute(appId, api, arg, handler.config.resolve(api), callback);
    }
}
