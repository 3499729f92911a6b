/*
 * Dynamic-proxy handler for an API interface. Object methods are answered locally. Every other
 * call is turned into an ApiRequestTask and queued on the shared pool in ApiProxyFactory, and the
 * proxy call returns null at once. The result goes to the ResponseHandler passed as the last
 * argument.
 */
package com.jalnelix.vap.android;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 调用拦截器
 *
 */
final class ApiInvocationHandler implements InvocationHandler {
    final Class apiInterface;
    final ApiConfig config;

    ApiInvocationHandler(Class apiInterface, ApiConfig config) {
        this.apiInterface = apiInterface;
        this.config = config;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // equals uses proxy identity, hashCode uses the identity hash, and any other Object method
        // is treated as toString, which gives "InterfaceName@hex".
        if (method.getDeclaringClass() == Object.class) {
            String name = method.getName();
            if ("equals".equals(name)) {
                return proxy == args[0];
            }
            if ("hashCode".equals(name)) {
                return System.identityHashCode(proxy);
            }
            return apiInterface.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
        }
        // The callback must be the last argument. The request object is args[0] only when there
        // are two or more arguments, so a single-argument method sends a null request.
        ResponseHandler responseHandler = (ResponseHandler) args[args.length - 1];
        Object arg = args.length > 1 ? args[0] : null;

        Api api = method.getAnnotation(Api.class);
        AppId appId = (AppId) apiInterface.getAnnotation(AppId.class);

        ApiProxyFactory.executor.submit(new ApiRequestTask(this, appId, api, arg, responseHandler));
        return null;
    }
}
