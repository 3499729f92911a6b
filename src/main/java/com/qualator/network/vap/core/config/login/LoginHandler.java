/*
 * A single no-argument callback, kept in HttpDnsSettings through setLoginHandler.
 */
package com.qualator.network.vap.core.config.login;

/**
 * 网关返回未登录（status 2）时调用
 */
public interface LoginHandler {
    void onLogin();
}
