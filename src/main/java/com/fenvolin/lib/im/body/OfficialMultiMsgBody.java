/*
 * Builds a ChatSettingsInfo from the JSON of a multi-item official message, reading the plural
 * keys imgs, links and titles plus accountId, text, digest and url.
 */
package com.fenvolin.lib.im.body;

import com.fenvolin.lib.im.report.ChatSettingsInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficialMultiMsgBody extends OfficialMsgBody {
    public OfficialMultiMsgBody(String data, Map<String, Object> attributes, Map<String, Object> extraAttributes) {
        super(data, attributes, extraAttributes);
    }

    @Override
    protected ChatSettingsInfo parseOfficialBean(JSONObject jsonObj) {
        ChatSettingsInfo bean = new ChatSettingsInfo();
        try {
            bean.lastUpdateTime = jsonObj.optLong("accountId");
            bean.allowedSenders = getArrayData(jsonObj.optJSONArray("imgs"));
            bean.blockedSenders = getArrayData(jsonObj.optJSONArray("links"));
            bean.keywords = getArrayData(jsonObj.optJSONArray("titles"));
            bean.title = jsonObj.optString("text");
            bean.content = jsonObj.optString("digest");
            bean.tag = jsonObj.optString("url");
        } catch (JSONException e) {
            logger.error("parse Official MsgBean fail:" + e.getMessage());
        }
        return bean;
    }
}
