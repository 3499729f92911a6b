/*
 * Parsed data plus message, which holds the "path" header value when that header is non-empty.
 */
package com.fenvolin.payment.request;

/**
 * response 对象包装类
 */

public class ResponseWrapper<ResponseType> {
	public ResponseType data;
	public String       message;
}
