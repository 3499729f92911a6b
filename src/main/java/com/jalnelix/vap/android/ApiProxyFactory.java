/*
 * Creates and caches one dynamic proxy per API interface, each backed by an ApiInvocationHandler.
 * It owns the fixed pool that runs every proxied request.
 */
package com.jalnelix.vap.android;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Api代理工厂
 *
 */
public class ApiProxyFactory {
    private static Map<Class<?>, Object> proxyCache = new ConcurrentHashMap<>();
    static ExecutorService executor;

    static {
        executor = Executors.newFixedThreadPool(defaultPoolSize());
    }

    /**
     * 根据接口类创建对应的代理类
     *
     * @param apiInterface 接口类
     * @param config       配置
     * @param <T>          代理类类型
     * @return 代理类对象
     */
    public static final <T> T createProxy(final Class<T> apiInterface, ApiConfig config) {
        // Once an interface has a proxy in the cache, it is returned for later calls, and the
        // config passed on those calls is not used.
        T proxy = (T) proxyCache.get(apiInterface);
        if (proxy == null) {
            proxy = (T) Proxy.newProxyInstance(ApiProxyFactory.class.getClassLoader(),
                    new Class<?>[]{apiInterface}, new ApiInvocationHandler(apiInterface, config));
            proxyCache.put(apiInterface, proxy);
        }
        return proxy;
    }

    /**
     * 默认的线程池大小
     *
     * @return thread pool size
     */
    private static int defaultPoolSize() {
        // Pool size is three threads per core, and single-core devices count as two cores. For
        // example, 1 core gives 6 threads and 4 cores give 12.
        int nCore = Runtime.getRuntime().availableProcessors();
        if (nCore <= 1) {
            nCore = 2;
        }
        return 3 * nCore;
    }
}
