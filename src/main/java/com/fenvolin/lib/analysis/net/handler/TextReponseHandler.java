/*
 * Adapts the byte-array success and failure callbacks into String callbacks by decoding the body
 * with a configurable charset, UTF-8 by default. The byte-array overrides are final, so subclasses
 * receive only decoded text through the String overloads.
 */
package com.fenvolin.lib.analysis.net.handler;

import com.fenvolin.lib.analysis.net.request.IRequest;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 解析返回的原始字符串，解析成功返回字符串，失败回调onFailure函数
 * 
 */
public abstract class TextReponseHandler extends DefaultResponseHandler {
	
	protected static final String DEFAULT_CHARSET = "UTF-8";
	private String mCharset;

	public TextReponseHandler(){
		this(DEFAULT_CHARSET);
	}
	
	public TextReponseHandler(String charset) {
		super();
		this.mCharset = charset;
	}
	
	public String getCharset() {
		return mCharset;
	}
	
	/** 接口请求成功，返回原始字符串，格式不需要为json */
	public abstract void onSuccess(IRequest request, int statusCode, Header[] headers, String responseBody);
	
	/** 接口请求失败 */
	public void onFailure(IRequest request, int statusCode, Header[] headers, String responseBody, Throwable error){}
	
	@Override
	public final void onSuccess(IRequest request, int statusCode, Header[] headers, byte[] responseBody) {
		onSuccess(request, statusCode, headers, getResponseString(responseBody, mCharset));
    }
	
	/**
	 * The String onFailure above does nothing, so failures are dropped unless a subclass overrides
	 * it.
	 */
	@Override
	public final void onFailure(IRequest request, int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
		String responseString = getResponseString(responseBody, mCharset);
        onFailure(request, statusCode, headers, responseString, e);
    }
	
	/** Attempts to encode response bytes as string of set encoding */
	private String getResponseString(byte[] stringBytes, String charset) {
		// Returns null for a null body and also when the charset name is unsupported. The second
		// case is only logged, so callbacks receive null either way.
		String result = null;
        try{
            if(stringBytes != null) {
                result = new String(stringBytes, charset);
            }
        }catch(UnsupportedEncodingException e){
            logger.e("Encoding response into string failed");
        }
        return result;
	}
}
