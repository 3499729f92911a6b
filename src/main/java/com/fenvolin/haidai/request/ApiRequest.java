/*
 * Base for app API calls: subclasses supply a URL and a parser. execute() builds a SecureRequest
 * from the params, sends it, and routes the reply through a DelegatingResponseHandler back into
 * parseResponse and then onSuccess or onFailure. The caller gets the outcome on its Message: arg1
 * is 1 for success or 2 for failure, and obj holds the parsed result or the NetError.
 */
package com.fenvolin.haidai.request;

import android.content.Context;
import android.os.Message;

import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.HttpClientFactory;
import com.fenvolin.net.error.NetError;
import com.fenvolin.net.handler.ResponseHandler;
import com.fenvolin.net.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;

public abstract class ApiRequest {

    protected static final Logger2 log = Logger2.getLogger("net");

    protected Context context;
    protected Map<String, String> params;

    private Map<String, String> extraParams;
    private Message resultMessage;
    /**
     * Bound to this instance, so the handler's callbacks reach this object's overrides.
     */
    private ResponseHandler responseHandler = new DelegatingResponseHandler(this);

    public ApiRequest(Context context, Message resultMessage) {
        this(context, null, resultMessage);
    }

    public ApiRequest(Context context, Map<String, String> params, Message resultMessage) {
        this.context = context;
        this.params = params;
        this.resultMessage = resultMessage;
    }

    public void execute() {
        // The visit id is fetched first only when a subclass overrides showLoading to return true.
        if(showLoading()){
            AppStatusChecker.fetchUserVisitId(context);
        }
        HttpClientFactory.execute(buildRequest(), responseHandler);
    }

    protected abstract String getUrl();

    protected boolean showLoading(){
        return false;
    }


    protected String getVersion() {
        return "1.7.0";
    }

    private HttpRequest buildRequest() {
        SecureRequest request = new SecureRequest(context, getUrl());
        request.setEncrypted(isEncrypted());
        request.setVersion(getVersion());
        // Null or empty maps are skipped, so only non-empty param sets reach the request.
        if (params != null && params.size() > 0) {
            request.putParams(params);
        }
        if (extraParams != null && extraParams.size() > 0) {
            request.putExtraParams(extraParams);
        }
        return request;
    }

    public boolean isEncrypted() {
        return true;
    }

    protected abstract Object parseResponse(Object entity) throws JSONException;

    /**
     * Creates the extra map on first use; a repeated key replaces the earlier value. These are
     * passed through putExtraParams, apart from the constructor params.
     */
    public void addParam(String key, String value) {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        extraParams.put(key, value);
    }

    public void onFailure(NetError error) {
        sendResult(2, error);
    }

    public void onSuccess(Header headers[], Object resp) {
        sendResult(1, resp);
    }

    private void sendResult(int resultCode, Object resp) {
        // With no Message, the result is dropped silently.
        if (resultMessage != null) {
            resultMessage.arg1 = resultCode;
            resultMessage.obj = resp;
            resultMessage.sendToTarget();
        }
    }

}
