/*
 * Fetches a description record from the server and turns its JSON reply into a MatterDescInfo.
 * constructRequest aims a DefaultHttpRequest at REQUEST_URL_GET_DESC. parseResponse reads the
 * reply's result array into the fields of one MatterDescInfo. Both methods are overrides of
 * AbsAnalysisHandlerRequest.
 */
package com.fenvolin.lib.analysis.request;

import android.content.Context;

import com.fenvolin.lib.analysis.Constants.RequestUrl;
import com.fenvolin.lib.analysis.request.http.BaseHttpRequest;
import com.fenvolin.lib.analysis.request.http.DefaultHttpRequest;
import com.fenvolin.lib.analysis.util.JsonUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMatterDescRequest extends AbsAnalysisHandlerRequest<GetMatterDescRequest.MatterDescInfo> {
    public GetMatterDescRequest(Map<String, String> params, BaseAnalysisRequest$ResponseCallback<MatterDescInfo> responseCallback) {
        super(params, responseCallback);
    }

    @Override
    protected MatterDescInfo parseResponse(JSONObject response) throws JSONException {
        // The result array is read from a fresh copy of the reply, made by reparsing its text.
        JSONArray resultsArray = JsonUtils.getJsonArray(new JSONObject(response.toString()), "result");
        MatterDescInfo info = new MatterDescInfo();

        // Each element overwrites the same four fields, so the returned object holds the last
        // element's values. An empty array returns an info whose fields are all null. getString
        // throws JSONException if any of the four keys is missing from an element.
        for (int i = 0; i < resultsArray.length(); ++i) {
            JSONObject data = resultsArray.getJSONObject(i);
            info.id = data.getString("eventId");
            info.des = data.getString("des");
            info.appKey = data.getString("appKey");
            info.lastModifyUser = data.getString("lastModifyUser");
        }

        return info;
    }

    @Override
    protected BaseHttpRequest constructRequest(Context context) {
        return new DefaultHttpRequest(context, RequestUrl.REQUEST_URL_GET_DESC);
    }

    /**
     * Plain holder for one description record; id is filled from the eventId key.
     */
    public static class MatterDescInfo {
        public String id;
        public String des;
        public String appKey;
        public String lastModifyUser;

    }
}
