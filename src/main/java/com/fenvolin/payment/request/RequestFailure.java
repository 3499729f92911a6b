/*
 * Passed to onFailure, carrying the ApiError and the request that failed.
 */
package com.fenvolin.payment.request;

import com.fenvolin.payment.net.response.ApiError;

public class RequestFailure {
    public ApiError    error;
    public BaseRequest2 request;
}
