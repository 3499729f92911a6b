/*
 * Fails fast with a SocketException that has no message when VapCore reports no network, before
 * any later interceptor runs; otherwise the request passes through unchanged.
 */
package com.qualator.network.vap.interceptor;

import com.qualator.network.vap.core.VapCore;

import java.io.IOException;
import java.net.SocketException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkCheckInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 网络不可用时直接失败
        if(!VapCore.getInstance().getHelper().isNetworkAvailable()) {
            throw new SocketException();
        }

        Request request = chain.request();
        Response response = chain.proceed(request);

        return response;
    }

}
