/*
 * Unbinds a card with a GET to unBind.do and returns result.unBindStatus as the Boolean passed to
 * the listener.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.Constant;
import com.fenvolin.payment.util.JsonUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * 解绑
 */
public class UnBindRequest extends BaseRequest2<Boolean> {

    public UnBindRequest(Context context, Map<String, String> params,
            ResponseListener<Boolean> listener) {
        super(context, params, listener);
    }

    @Override
    protected Boolean parseResponse(JSONObject response) {
        return parseUnBind(response);
    }

    @Override
    protected boolean isGet() {
        return true;
    }

    @Override
    protected String getUrl() {
        return Constant.baseUrl+"unBind.do" ;
    }

    /**
     * 解析解绑返回的data数据
     */
    protected Boolean parseUnBind(JSONObject jsonObj) {
        // Reads result from the passed response directly, with no text re-parse.
        jsonObj = JsonUtil.getJSONObject(jsonObj, "result");
        return JsonUtil.getBoolean(jsonObj, "unBindStatus");
    }

}
