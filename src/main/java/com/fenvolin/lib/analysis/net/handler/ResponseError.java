/*
 * Classifies a failed request into an integer code and a text message from one of two sources: a
 * business error reported by the front-end proxy, or an HTTP status paired with a Throwable. The
 * constructor used decides which branch applies later, because isProxyError, getErrorCode and
 * getErrorMessage all test the stored status against 200 and the proxy code against its sentinel.
 * For a status other than 200, transferHttpErrorCode maps the Throwable's type into an ErrorInfo.
 * For status 200 without a proxy code, the Throwable is read as a failure to use a body that did
 * arrive.
 */
package com.fenvolin.lib.analysis.net.handler;

import com.fenvolin.lib.analysis.net.excepiton.NoConnectionError;
import com.fenvolin.lib.analysis.net.excepiton.RequestError;
import com.fenvolin.lib.analysis.net.excepiton.ServerError;
import com.fenvolin.lib.analysis.net.request.IRequest;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpStatus;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;

/**
 * 请求错误定义，包含底层网络层错误和服务器返回的错误
 */
public class ResponseError {
	private IRequest mRequest;
	
	// 中间层错误
	public static final int ERRORCODE_HTTP_UNKNOWN = 10;
	public static final int ERRORCODE_HTTP_NO_CONNECTION = 11;
	public static final int ERRORCODE_HTTP_SERVER_ERROR = 12;
	public static final int ERRORCODE_HTTP_SOCKET_TIMEOUT = 13;
	public static final int ERRORCODE_HTTP_CONNECTION_TIMEOUT = 14;
	public static final int ERRORCODE_HTTP_MALFORMURL = 15;
	public static final int ERRORCODE_HTTP_IO = 16;
	public static final int ERRORCODE_HTTPHOSTCONNECT = 17;
	public static final int ERRORCODE_HTTP_UNKNOWN_HOST = 18;
	public static final int ERRORCODE_HTTP_RESPONSE_ERROR = 19;
	
	// 应用层错误
	public static final int ERRORCODE_APP_UNKNOWN = 20;
	public static final int ERRORCODE_APP_JSONFORMAT = 21;
	
	// 前端代理错误
	public static final int ERRORCODE_PROXY_JSONFORMAT_ERROR = 30;
	public static final int ERRORCODE_PROXY_EMPTY = 31;
	
	public static final int ERRORCODE_UNKNOWN = 40;
	
	private int mHttpStatusCode;
	
	// 前端代理服务错误
	private int mProxyErrorCode = Integer.MAX_VALUE;
	private String mProxyErrorMessage;
	
	private Throwable mRuntimeException;

	
	/** 前端代理错误 */
	public ResponseError(IRequest request, int proxyErrorCode, String errorMessage){
		mRequest = request;
		mProxyErrorCode = proxyErrorCode;
		mProxyErrorMessage = errorMessage;
		// Forcing 200 is what lets isProxyError treat this as a proxy error. A proxyErrorCode of
		// Integer.MAX_VALUE still reads as non-proxy and falls to the status-200 branch, which
		// gives ERRORCODE_APP_UNKNOWN.
		mHttpStatusCode = HttpStatus.SC_OK;
	}
	/** 网络访问发生异常,包括中间层异常定义的错误 */
	public ResponseError(IRequest request, int httpStatusCode, Throwable runtimeException){
		// A status of 200 marks a body that arrived but could not be used. Any other status is
		// treated as a transport failure.
		mRequest = request;
		mHttpStatusCode = httpStatusCode;
		mRuntimeException = runtimeException;
	}
	/** 获取错误码 */
	public int getErrorCode(){
		if(isProxyError()){
			return mProxyErrorCode;
		}else{
			// For a status other than 200, the code comes only from the Throwable's type, not from
			// the status value itself.
			if(mHttpStatusCode != HttpStatus.SC_OK){
				return transferHttpErrorCode(mRuntimeException).errorCode;
			}else{
				// 网络请求返回数据，但解析异常了
				if(mRuntimeException == null) return ERRORCODE_APP_UNKNOWN;
				if(mRuntimeException instanceof JSONException) return ERRORCODE_APP_JSONFORMAT;
				return ERRORCODE_UNKNOWN;
			}
		}
	}
	/** 判断是否为前端业务代理错误码 */
	public boolean isProxyError(){
		return mHttpStatusCode == HttpStatus.SC_OK && mProxyErrorCode != Integer.MAX_VALUE;
	}
	/** 获取错误消息描述 */
	public String getErrorMessage(){
		if(isProxyError()){
			return mProxyErrorMessage;
		}else{
			if(mHttpStatusCode != HttpStatus.SC_OK){
				return transferHttpErrorCode(mRuntimeException).errorMessage;
			}else{
				// The message here is the Throwable's message plus its full stack trace, or an
				// empty string when there is no Throwable.
				return createThrowMessage(mRuntimeException);
			}
		}
	}
	/** 获取错误描述，包括错误码、错误信息以及异常信息 */
	@Override
	public String toString() {
		StringBuffer builder = new StringBuffer();
		builder.append("request["+mRequest.getUrl()+"] error，");
		// A non-proxy error with status 200 takes the else branch and prints the sentinel, e.g.
		// "ProxyErrorCode[2147483647]-ProxyErrorMessage[null]-".
		if(mHttpStatusCode != HttpStatus.SC_OK){
			// 返回http status code错误
			builder.append("HttpStatusCode["+mHttpStatusCode+"]" + "-");
		}else{
			// 请求接口服务器时发生的错误
			builder.append("ProxyErrorCode[" + mProxyErrorCode + "]" + "-" + "ProxyErrorMessage["+mProxyErrorMessage+"]" + "-");
		}
		return builder.append("\r\n" + createThrowMessage(mRuntimeException)).toString();
	}
	/** 创建异常栈信息 */
	private String createThrowMessage(Throwable e){
        // Output is "message:" plus getMessage(), a CRLF, then "exception:" followed by the stack
        // trace printed into an in-memory writer.
        if (e == null)  
            return "";  
        StringBuffer buffer = new StringBuffer();  
        buffer.append("message:" + e.getMessage());  
        StringWriter sw = new StringWriter();  
        PrintWriter pw = null;  
        try {
        	pw = new PrintWriter(sw);
        	e.printStackTrace(pw);
        	pw.flush();
        } finally {
        	pw.close();
        }
        buffer.append("\r\n");
        buffer.append("exception:" + sw.toString());
        return buffer.toString();
	}
	
	/**
	 * Unlike toString, this omits the URL and the stack trace and carries only the Throwable's
	 * message.
	 */
	String getErrorDescription(){
		StringBuffer msg=new StringBuffer();
        if(mHttpStatusCode != HttpStatus.SC_OK){
			// 返回http status code错误
        	msg.append("HttpStatusCode[" + mHttpStatusCode + "]" + "-");
        	msg.append("Exception[" + (mRuntimeException == null ? "" : mRuntimeException.getMessage())+"]");
		}else{
			// 请求接口服务器时发生的错误
			msg.append("ProxyErrorCode[" + mProxyErrorCode + "]" + "-" + "ProxyErrorMessage[" + mProxyErrorMessage +"]"+ "-");
			msg.append("Exception[" + (mRuntimeException == null ? "" : mRuntimeException.getMessage())+"]");	
		}
        
        return msg.toString();
    }
	
	
	/** 把http请求错误错误转换成中间层定义的错误消息 */
	private ErrorInfo transferHttpErrorCode(Throwable e){
		// The order of the instanceof tests matters. UnknownHostException,
		// HttpHostConnectException, MalformedURLException, SocketTimeoutException,
		// ConnectTimeoutException and HttpResponseException are all IOException subclasses, so the
		// generic IOException test must stay after them.
		ErrorInfo error;
		if(e == null) {
			error = new ErrorInfo(ERRORCODE_HTTP_UNKNOWN, "unknown http exception");
		}else{
			if (e instanceof NoConnectionError) {
				error = new ErrorInfo(ERRORCODE_HTTP_NO_CONNECTION, "Unable to establish a network connection");
			} else if (e instanceof ServerError) {
				error = new ErrorInfo(ERRORCODE_HTTP_SERVER_ERROR, "Return 500 status code,internal server error");
			} else if (e instanceof RequestError) {
				// A RequestError is classified by its cause. A null cause matches no test and ends
				// as ERRORCODE_HTTP_UNKNOWN with an empty trace part.
				Throwable throwable = e.getCause();
				if (throwable instanceof HttpResponseException){
					error = new ErrorInfo(ERRORCODE_HTTP_RESPONSE_ERROR, "statusCode:" + ((HttpResponseException) throwable).getStatusCode() + ",reason:" + e.getMessage());
				}else if (throwable instanceof UnknownHostException){
					error = new ErrorInfo(ERRORCODE_HTTP_UNKNOWN_HOST, "unknown host exception");
				}else if (throwable instanceof HttpHostConnectException){
					error = new ErrorInfo(ERRORCODE_HTTPHOSTCONNECT, "http host connection exception");
				}else if (throwable instanceof MalformedURLException){
					error = new ErrorInfo(ERRORCODE_HTTP_MALFORMURL, "bad url");
				}else if (throwable instanceof SocketTimeoutException){
					error = new ErrorInfo(ERRORCODE_HTTP_SOCKET_TIMEOUT, "socket timeout exception");
				}else if (throwable instanceof ConnectTimeoutException){
					error = new ErrorInfo(ERRORCODE_HTTP_CONNECTION_TIMEOUT, "connection timeout exception");
				}else if (throwable instanceof IOException){
					error = new ErrorInfo(ERRORCODE_HTTP_IO, "IO exception when http request，\r\n" + createThrowMessage(throwable));
				}else{
					error = new ErrorInfo(ERRORCODE_HTTP_UNKNOWN, "unknown http exception，\r\n" + createThrowMessage(throwable));
				}
			} else {
				// Any other Throwable is classified by its own type, using the same mapping as the
				// cause branch above.
				Throwable throwable = e;
				if (throwable instanceof HttpResponseException){
					error = new ErrorInfo(ERRORCODE_HTTP_RESPONSE_ERROR, "statusCode:" + ((HttpResponseException) throwable).getStatusCode() + ",reason:" + e.getMessage());
				}else if (throwable instanceof UnknownHostException){
					error = new ErrorInfo(ERRORCODE_HTTP_UNKNOWN_HOST, "unknown host exception");
				}else if (throwable instanceof HttpHostConnectException){
					error = new ErrorInfo(ERRORCODE_HTTPHOSTCONNECT, "http host connection exception");
				}else if (throwable instanceof MalformedURLException){
					error = new ErrorInfo(ERRORCODE_HTTP_MALFORMURL, "bad url");
				}else if (throwable instanceof SocketTimeoutException){
					error = new ErrorInfo(ERRORCODE_HTTP_SOCKET_TIMEOUT, "socket timeout exception");
				}else if (throwable instanceof ConnectTimeoutException){
					error = new ErrorInfo(ERRORCODE_HTTP_CONNECTION_TIMEOUT, "connection timeout exception");
				}else if (throwable instanceof IOException){
					error = new ErrorInfo(ERRORCODE_HTTP_IO, "IO exception when http request，\r\n" + createThrowMessage(throwable));
				}else{
					error = new ErrorInfo(ERRORCODE_HTTP_UNKNOWN, "unknown http exception，\r\n" + createThrowMessage(throwable));
				}
			}
		}
		return error;
	}
	
	/**
	 * Holds the code and message pair returned by transferHttpErrorCode. It is built fresh on each
	 * call, so getErrorCode and getErrorMessage each redo the mapping.
	 */
	static final class ErrorInfo{
		public int errorCode;
		public String errorMessage;

		
		public ErrorInfo(int errorCode, String errorMessage){
			this.errorCode = errorCode;
			this.errorMessage = errorMessage;
		}
	}
	
}
