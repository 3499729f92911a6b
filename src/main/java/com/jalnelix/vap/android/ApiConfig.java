/*
 * Maps an Api to the public context its calls send; PublicContext answers with itself.
 */
package com.jalnelix.vap.android;

/**
 * 代理的配置：为每个Api给出请求时使用的公共上下文
 */
public interface ApiConfig {
    PublicContext resolve(Api api);
}
