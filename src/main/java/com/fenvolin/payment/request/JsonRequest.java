/*
 * Response handler that turns a JSON response into T through parseResponse, wraps it with the
 * value of any "path" header as message and hands it to deliverResult. A null parse result or any
 * exception becomes an ApiError with status 200, which goes through deliverFailure to deliverError
 * and is logged. Subclasses supply the parse and the two deliver steps.
 */
package com.fenvolin.payment.request;

import android.text.TextUtils;

import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.net.response.ApiError;
import com.fenvolin.payment.net.response.JsonResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过json格式来交换数据
 */
public abstract class JsonRequest<T> extends JsonResponseHandler {

	/**
	 * Final, so subclasses change failure handling through deliverError, not by overriding this.
	 */
	@Override
	public final void onFailure(HttpRequest request, Header[] headers, ApiError error) {
		deliverFailure(request, headers, error);
	}

	@Override
	public final void onSuccess(HttpRequest request, Header[] headers, JSONObject response) {
		try {
			// Runs inside the try, so JSONException, runtime errors and any exception thrown by
			// deliverResult are all turned into a failure.
			T mParseData = parseResponse(response);
			if (mParseData != null) {
				ResponseWrapper<T> wrapper = new ResponseWrapper<>();
				wrapper.data = mParseData;
				// The header lookup is case-insensitive; an empty value leaves message null.
				String path = getPath(headers);
				if (!TextUtils.isEmpty(path)) {
					wrapper.message = path;
				}
				deliverResult(headers, wrapper);
			} else {
				// A null parse result is a failure with status 200, and the response text is put
				// in the message.
				deliverFailure(request, headers, new ApiError(request,
						HttpStatus.SC_OK, new RuntimeException(
								"Request was successful, but parse the response data returned empty，data["
										+ response.toString() + "]")));
			}
		} catch (Exception e) {
			// Exceptions are reported with HTTP 200, because the HTTP exchange itself completed.
			deliverFailure(request, headers, new ApiError(request,
					HttpStatus.SC_OK, e));
		}
	}

	/**
	 * 请求失败
	 */
	private void deliverFailure(HttpRequest request, Header[] headers, ApiError error) {
		// The error is delivered before logging; a null error is still delivered but not logged.
		deliverError(headers, error);
		if (error != null) {
			logger.error(error.toString());
		}
	}

	/**
	 * 解析获取头信息中的路径
	 */
	private String getPath(Header[] headers) {
		return findHeader(headers, "path");
	}

	/**
	 * 解析获取对应的头信息
	 */
	private String findHeader(Header[] headers, String name) {
		// A null header array or empty name gives null rather than an exception.
		if (headers == null || TextUtils.isEmpty(name)) {
			return null;
		}

		// Returns the first match, ignoring case: a "Path" header matches the name "path".
		for (int i = 0; i < headers.length; i++) {
			if (headers[i].getName().equalsIgnoreCase(name)) {
				return headers[i].getValue();
			}
		}
		return null;
	}

	/**
	 * 处理请求到数据
	 */
	protected abstract T parseResponse(JSONObject response) throws JSONException;

	/**
	 * 请求到的错误信息
	 */
	protected abstract void deliverError(Header[] headers, ApiError error);

	/**
	 * 结果分发
	 */
	protected abstract void deliverResult(Header[] headers, ResponseWrapper<T> response);

}
