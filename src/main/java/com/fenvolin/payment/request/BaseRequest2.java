/*
 * Base for payment API calls: a subclass supplies the URL, a JSON parser and optionally GET, and
 * execute() builds a signed request, hands it with a RequestCallback to HttpStackFactory and keeps
 * the returned NetRequest. RequestCallback parses the JSON through parseResponse and posts a
 * SuccessDeliveryTask or ErrorDeliveryTask to mainExecutor, which runs deliverResult or
 * deliverError on the main looper's thread. Each deliver method calls the listener only while
 * netRequest is set and not canceled, then clears netRequest, so any later delivery for the same
 * execute is dropped. The static appId and signVersion are shared by every request.
 */
package com.fenvolin.payment.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenvolin.payment.SignUtil;
import com.fenvolin.payment.log.Logger3;
import com.fenvolin.payment.net.HttpStackFactory;
import com.fenvolin.payment.net.NetRequest;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.net.request.ParamsHttpRequest;
import com.fenvolin.payment.net.response.ApiError;
import com.fenvolin.payment.net.handler.ResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求抽象基类
 */
public abstract class BaseRequest2<T> {

    /**
     * Passed to SignUtil.sign as its version argument for every request.
     */
    private static String signVersion  = "1.0.0";

    /**
     * Added to the params only when non-empty, so nothing is sent for it until setAppId stores a
     * non-empty id.
     */
    private static String appId = "";

    static final Handler  mainHandler  = new Handler(Looper.getMainLooper());     //  主线程的handler

    /**
     * Posts each task through mainHandler, so delivery tasks run on the main looper's thread.
     */
    static final Executor mainExecutor = new MainThreadExecutor();                //  主线程Executor，用于实现非UI线程到UI线程的切换

    /**
     * Acts as the delivery gate: set by execute, cleared after the first delivery, and checked for
     * cancelation before the listener is called.
     */
    private NetRequest    netRequest;                                             //  已发起的网络请求

    protected Context             context;
    protected Map<String, String> params;
    /**
     * Volatile because RequestCallback.cancel writes null here, and the delivery methods must see
     * that write.
     */
    volatile ResponseListener<T> listener;

    /**
     * Holds a back-reference to this request, so parsing and delivery come back to this object.
     */
    private ResponseHandler netCallback = new RequestCallback(this);

    public BaseRequest2(Context context, Map<String, String> params,
                        ResponseListener<T> listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    protected abstract T parseResponse(JSONObject response) throws JSONException;

    public NetRequest execute() {
        // buildRequest runs before sending, so the params are signed and logged first.
        final NetRequest httpRequest = HttpStackFactory.execute(buildRequest(),
                netCallback);
        httpRequest.url = getUrl();
        netRequest = httpRequest;
        return netRequest;
    }

    /**
     * 分发请求结果
     */
    protected void deliverError(ApiError error) {
        // Reads the volatile field once, so a cancel that nulls it between the check and the call
        // cannot cause a null dereference.
        final ResponseListener<T> currentListener = listener;
        if (currentListener != null && netRequest != null && !netRequest.isCanceled()) {
            RequestFailure failure = new RequestFailure();
            failure.error = error;
            failure.request = this;
            currentListener.onFailure(failure);
        }
        // Cleared even when the listener was skipped, so a repeated delivery finds null and does
        // nothing.
        netRequest = null;
    }

    /**
     * 分发请求结果
     */
    protected void deliverResult(Header[] headers,
                                 ResponseWrapper<T> response) {
        final ResponseListener<T> currentListener = listener;
        if (currentListener != null && netRequest != null && !netRequest.isCanceled()) {
            currentListener.onSuccess(response.data);
        }
        netRequest = null;
    }

    /**
     * 创建请求
     */
    protected HttpRequest buildRequest() {
        final String url = getUrl();
        ParamsHttpRequest request;
        if (isGet()) {
            request = new ParamsHttpRequest(context, 0, url);
        } else {
            request = new ParamsHttpRequest(context, 1, url);
        }

        // A null map is replaced and kept in the field, so signing always has a map to add its
        // fixed entries to.
        if(params == null) {
            params = new HashMap<String, String>();
        }
        // Signing mutates this map in place; it is the same map the caller passed to the
        // constructor.
        signParams(params);
        Logger3.getInstance().log("request:[" + url + "] params : [" + params + "]");
        request.setParams(params);
        return request;
    }

    /**
     * 每次发送请求时，需要对请求的参数js进行加密审核  生成sign。
     */
    private void signParams(Map<String,String> map){
        map.put("version","1.3.1");               //  添加上 version
        map.put("from","Android");
        map.put("inputCharset", "UTF-8");
        if(!TextUtils.isEmpty(appId)){
            map.put("appId", appId);
        }
        List<String> paramList = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();

        // Any existing "sign" entry, for example one left by an earlier build of the same map, is
        // removed before signing.
        map.remove("sign");
        // Entries with an empty key or value stay in the map but are left out of the signed
        // string.
        for (Map.Entry<String,String> entry : map.entrySet()) {
            if(!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                paramList.add(entry.getKey() + "=" + entry.getValue());
            }
        }

        // Sorts whole "key=value" strings, not keys: "a1=x" comes before "a=y" because '1' sorts
        // before '='. For {b=2, a=1} the string starts "a=1&b=2&from=Android".
        Collections.sort(paramList);             //  升序排列

        for (int i = 0; i < paramList.size(); i++) {
            sb.append(paramList.get(i));
            if(i < (paramList.size() - 1)){
                sb.append("&");
            }
        }

        if(!TextUtils.isEmpty(sb)){
            // The signature is stored under "sign", which the remove above clears on the next
            // build.
            map.put("sign",SignUtil.sign(context, sb.toString(), signVersion, "UTF-8"));
        }
    }

    /**
     * 判断请求类型
     */
    protected boolean isGet() {
        return false;
    }

    /**
     * 获取请求地址
     */
    protected abstract String getUrl();

    /**
     * Static, so it affects every request built afterwards, not just one instance.
     */
    public static void setAppId(String id){
        appId = id;
    }

}
