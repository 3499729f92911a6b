/*
 * Static lookup tables for handlers, listeners, observers and interceptors. Each table maps either
 * a bare appId or an "appId/api/downgradeKey" key, built by DataUtils.joinWithSeparator, to a
 * list. Every find method checks the appId entry first. It uses the composite key only when that
 * entry is missing or empty, so a non-empty appId-wide list hides any per-API registration for the
 * same app. Global instances are kept apart from the tables.
 */
package com.jalnelix.vap.android;

import com.jalnelix.vap.android.hook.ApiHandler;
import com.jalnelix.vap.android.hook.ApiInterceptor;
import com.jalnelix.vap.android.hook.ApiListener;
import com.jalnelix.vap.android.hook.ApiObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按appId/api/downgradeKey注册的回调表
 *
 */
public class ApiRegistry {

    /**
     * ApiHandler的注册表
     */
    private static final Map<String, List<ApiHandler>> handlerRegistry = new HashMap<>();

    /**
     * ApiListener的注册表
     */
    private static final Map<String, List<ApiListener>> listenerRegistry = new HashMap<>();

    /**
     * ApiObserver的注册表
     */
    private static final Map<String, List<ApiObserver>> observerRegistry = new HashMap<>();

    /**
     * ApiInterceptor的注册表
     */
    private static final Map<String, List<ApiInterceptor>> interceptorRegistry = new HashMap<>();

    /**
     * 全局Listener
     */
    private static ApiListener globalListener;

    /**
     * 全局observer
     */
    private static ApiObserver globalObserver;

    /**
     * Read through getGlobalInterceptor.
     */
    private static ApiInterceptor globalInterceptor;

    /**
     * 获取全局的ApiListener
     *
     * @return
     */
    public static final ApiListener getGlobalListener() {
        return globalListener;
    }

    /**
     * 获取全局的ApiObserver
     *
     * @return
     */
    public static final ApiObserver getGlobalObserver() {
        return globalObserver;
    }

    /**
     * 获取全局的ApiInterceptor
     * @return
     */
    public static final ApiInterceptor getGlobalInterceptor() {
        return globalInterceptor;
    }

    /**
     * 根据appId/api/downgradeKey寻找对应的Handler
     *
     * @param appId
     * @param api
     * @param downgradeKey
     * @return
     */
    public static final List<ApiHandler> findHandlers(String appId,
                                                         String api, String downgradeKey) {
        // Returns null for a null appId, and also when neither the appId nor the composite key has
        // an entry.
        if (appId == null) {
            return null;
        }
        List<ApiHandler> handlerList = handlerRegistry.get(appId);
        if (handlerList == null || handlerList.size() == 0) {
            // A null part is appended as the text "null". For example, appId "a", api "b" and
            // downgradeKey null give the key "a/b/null".
            String finalApiName = DataUtils
                    .joinWithSeparator("/", appId, api, downgradeKey)
                    .toString();
            handlerList = handlerRegistry.get(finalApiName);
        }
        return handlerList;
    }

    /**
     * 添加和api绑定的ApiListener
     *
     * @param appId
     *            appid
     * @param api
     *            api名称
     * @param listener
     * @param downgradeKey
     *            api附带后缀
     */
    public static final void addListener(String appId, String api,
                                         String downgradeKey, ApiListener listener) {
        // Calls with a null listener or a null appId are ignored.
        if (listener == null || appId == null) {
            return;
        }
        // When both api and downgradeKey are null, the listener is stored under the bare appId. It
        // then applies to every API of that app and, in findListeners, hides that app's per-API
        // listeners.
        if (api == null && downgradeKey == null) {
            List<ApiListener> listenerList = listenerRegistry.get(appId);
            if (listenerList == null) {
                listenerList = new ArrayList<ApiListener>();
            }
            listenerList.add(listener);
            listenerRegistry.put(appId, listenerList);
        } else {
            // If only one of api and downgradeKey is null, the key still has three parts. For
            // example, ("a", "b", null) is stored under "a/b/null", and a lookup must pass the
            // same null to match.
            String finalApiName = DataUtils
                    .joinWithSeparator("/", appId, api, downgradeKey)
                    .toString();
            List<ApiListener> listenerList = listenerRegistry.get(finalApiName);
            if (listenerList == null) {
                listenerList = new ArrayList<ApiListener>();
            }
            // Duplicates are not checked, so adding the same listener twice puts it in the list
            // twice.
            listenerList.add(listener);
            listenerRegistry.put(finalApiName, listenerList);
        }
    }

    /**
     * 寻找注册表中的ApiListener
     *
     * @param appId
     *            appid
     * @param api
     *            api名称
     * @param downgradeKey
     *            api附带后缀
     * @return 此组合下注册的的ApiListener
     */
    public static final List<ApiListener> findListeners(String appId,
                                                           String api, String downgradeKey) {
        if (appId == null) {
            return null;
        }
        // The same lookup order as findHandlers: the appId-wide list wins if it is non-empty, and
        // otherwise the composite key is used.
        List<ApiListener> listenerList = listenerRegistry.get(appId);
        if (listenerList == null || listenerList.size() == 0) {
            String finalApiName = DataUtils
                    .joinWithSeparator("/", appId, api, downgradeKey)
                    .toString();
            listenerList = listenerRegistry.get(finalApiName);
        }
        return listenerList;
    }

    /**
     * 寻找注册表中的ApiObserver
     *
     * @param appId
     *            appid
     * @param api
     *            api名称
     * @param downgradeKey
     *            api附带后缀
     * @return 此组合下注册的的ApiObserver
     */
    public static final List<ApiObserver> findObservers(String appId,
                                                           String api, String downgradeKey) {
        if (appId == null) {
            return null;
        }
        // Follows the same appId-first lookup as the other find methods.
        List<ApiObserver> observerList = observerRegistry.get(appId);
        if (observerList == null || observerList.size() == 0) {
            String finalApiName = DataUtils
                    .joinWithSeparator("/", appId, api, downgradeKey)
                    .toString();
            observerList = observerRegistry.get(finalApiName);
        }
        return observerList;
    }

    /**
     * 寻找注册表中取得的ApiInterceptor
     *
     * @param appId
     * @param api
     * @param downgradeKey
     * @return
     */
    public static final List<ApiInterceptor> findInterceptors(String appId,
            String api, String downgradeKey) {
        if (appId == null) {
            return null;
        }
        // Uses the same appId-first fallback, and returns null when neither key is present.
        List<ApiInterceptor> interceptorList = interceptorRegistry.get(appId);
        if (interceptorList == null || interceptorList.size() == 0) {
            String finalApiName = DataUtils
                    .joinWithSeparator("/", appId, api, downgradeKey)
                    .toString();
            interceptorList = interceptorRegistry.get(finalApiName);
        }
        return interceptorList;
    }

}
