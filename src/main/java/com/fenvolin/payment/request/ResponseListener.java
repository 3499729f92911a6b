/*
 * Callback a request reports to: onSuccess with the parsed data, or onFailure with a
 * RequestFailure.
 */
package com.fenvolin.payment.request;

/**
 * 
 * 请求后返回的结果回调
 * 
 */
public interface ResponseListener<T> {

    public void onSuccess(T response);
    
    public void onFailure(RequestFailure failure);
    
}
