/*
 * Request to the define-config URL from Constants, delivered on the main thread by its base. The
 * response body is ignored, and an empty string is passed on as the result.
 */
package com.fenvolin.lib.analysis.request;

import android.content.Context;

import com.fenvolin.lib.analysis.Constants;
import com.fenvolin.lib.analysis.request.http.BaseHttpRequest;
import com.fenvolin.lib.analysis.request.http.DefaultHttpRequest;

import java.util.Map;

import org.json.JSONObject;

public class DefineConfigEventRequest extends AbsAnalysisHandlerRequest<Object> {

	public DefineConfigEventRequest(Map<String, String> params, BaseAnalysisRequest$ResponseCallback<Object> callback) {
		super(params, callback);
	}

	@Override
	protected Object parseResponse(JSONObject response) {
		return "";
	}

	@Override
	protected BaseHttpRequest constructRequest(Context context) {
		return new DefaultHttpRequest(context, Constants.RequestUrl.REQUEST_URL_DEFINE);
	}

}
