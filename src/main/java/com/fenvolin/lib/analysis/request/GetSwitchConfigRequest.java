/*
 * Requests the switch configuration from REQUEST_URL_GET_CONF through a DefaultHttpRequest, so the
 * request carries that class's device headers. The raw JSON reply is stored in preferences under
 * key_config, and the result of GetSwitchJsonParser is returned.
 */
package com.fenvolin.lib.analysis.request;

import android.content.Context;

import com.fenvolin.lib.analysis.Constants.RequestUrl;
import com.fenvolin.lib.analysis.SwitchModelConfig;
import com.fenvolin.lib.analysis.parser.GetSwitchJsonParser;
import com.fenvolin.lib.analysis.request.http.BaseHttpRequest;
import com.fenvolin.lib.analysis.request.http.DefaultHttpRequest;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.PrefsHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSwitchConfigRequest extends AbsAnalysisRequest<SwitchModelConfig> {
    public GetSwitchConfigRequest(Map params, BaseAnalysisRequest$ResponseCallback responseCallback) {
        super(params, responseCallback);
    }

    @Override
    protected SwitchModelConfig parseResponse(JSONObject response) throws JSONException {
        // The raw reply is saved before parsing, so it stays stored even when parsing then throws.
        // It uses ContextHolder.context rather than a passed-in context, so it relies on that
        // holder having been set.
        PrefsHelper.put(ContextHolder.context, "key_config", response.toString());

        return new GetSwitchJsonParser().parseResponse(response);
    }

    @Override
    protected BaseHttpRequest constructRequest(Context context) {
        return new DefaultHttpRequest(context, RequestUrl.REQUEST_URL_GET_CONF);
    }
}
