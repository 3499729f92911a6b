/*
 * Sends a request whose parameters are packed into one JSON string under the key "param" instead
 * of the signed key=value form BaseRequest2 builds.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.net.request.ParamsHttpRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * 需要把request的参数转换为json串的网络请求
 */
public abstract class ParamJsonRequest<T> extends BaseRequest2<T>{

	public ParamJsonRequest(Context context, Map<String, String> params,
                            ResponseListener<T> listener) {
		super(context, params, listener);
	}
	
	@Override
	protected HttpRequest buildRequest() {
		final String url = getUrl();
		ParamsHttpRequest request;
        if (isGet()) {
            request = new ParamsHttpRequest(context, 0, url);
        } else {
            request = new ParamsHttpRequest(context, 1, url);
        }
        
        // With null or empty params the request is sent with no params set.
        if(params != null && params.size() > 0) {
        	String signStr = signParams(params);
        	// The caller's map is cleared and refilled: {a=1} becomes {param={"a":"1"}}. A second
        	// build would wrap that entry again under "param".
        	params.clear();
        	params.put("param", signStr);
        	request.setParams(params);
        }
        return request;
	}
	
	/**
	 * 把request的参数转换为 json 串
	 * @return 转换好的 参数 json
	 */
	private String signParams(Map<String,String> params){
		
		// Returns "" on null or empty input; buildRequest already skips that case.
		if(params == null || params.size() == 0)
			return "";
		JSONObject paramJson = new JSONObject();
		try {
			for (String key : params.keySet()) {
				paramJson.put(key, params.get(key));
			}
		} catch (Exception e) {
			// Any exception while building the object yields "", so "param" is then sent empty.
			return "";
		}
		return paramJson.toString();
	}
}
