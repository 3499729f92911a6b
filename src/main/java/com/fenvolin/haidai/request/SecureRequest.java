/*
 * Request type built by ApiRequest. It adds the current user's id and "uss" token to every
 * parameter set, and encrypts the post body with SafeUtil using the app context and this request's
 * version.
 */
package com.fenvolin.haidai.request;

import android.content.Context;
import android.text.TextUtils;

import com.geili.fenvolin.util.SafeUtil;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.net.request.BaseRequest2;

import java.util.HashMap;
import java.util.Map;

public class SecureRequest extends BaseRequest2 {

    private String version;

    public SecureRequest(Context context, String url) {
        super(context, url);
    }

    @Override
    protected Map<String, String> appendCommonParams(Map<String, String> params) {
        // A null map is replaced with a new one, so the two common params are always added.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put("user_id", AuthorityUtils.getUserId());
        params.put("uss", AuthorityUtils.getKduss());

        return params;
    }

    @Override
    public String getVersion() {
        // An unset or empty version falls back to "1.7.0", the same value as ApiRequest's default.
        return TextUtils.isEmpty(version)?"1.7.0":version;
    }

    public void setVersion(String version){
        this.version = version;
    }

    @Override
    public String encodePostData(byte[] postData) {
        return SafeUtil.encryptRequestData(AppUtils.getContext(), postData, getVersion());
    }

}
