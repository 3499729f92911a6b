package com.jalnelix.vap.android;

import com.alibaba.fastjson.TypeReference;
import com.jalnelix.vap.android.request.ApiRequest;

/**
 * 接口请求的回调
 *
 * @param <T>
 *            返回对象类型
 */
public abstract class ResponseHandler<T> {

    /**
     * Null when the no-arg constructor is used.
     */
    private Class<T> type;

    /**
     * No constructor here sets this, so getTypeRef returns null unless a subclass assigns it.
     */
    private TypeReference<T> typeRef;

    /**
     * 获取对象类型
     *
     * @return 对象类型
     */
    public final Class<T> getType() {
        return type;
    }

    /**
     * 获取类型
     *
     * @return 类型
     */
    public final TypeReference<T> getTypeRef() {
        return typeRef;
    }

    /**
     * 无参构造函数
     */
    public ResponseHandler() {
    }

    /**
     * 带类型参数的构造函数
     *
     * @param type
     *            类型参数
     */
    public ResponseHandler(Class<T> type) {
        // Nothing checks type for null.
        this.type = type;
    }

    /**
     * 拿到Data数据体后的回调
     *
     * @param request
     *            对应的ApiRequest
     * @param data
     *            数据对象
     */
    public abstract void onSuccess(ApiRequest request, T data);

    /**
     * 拿到出错信息后的回调
     *
     * @param request
     *            对应的ApiRequest
     * @param status
     *            错误状态
     */
    public abstract void onError(ApiRequest request, Status status);

}
