/*
 * Builds a ChatSettingsInfo from the JSON of a single-item official message; it differs from the
 * multi-item variant only in reading the singular keys img, link and title.
 */
package com.fenvolin.lib.im.body;

import com.fenvolin.lib.im.report.ChatSettingsInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficialSingleMsgBody extends OfficialMsgBody {
    public OfficialSingleMsgBody(String data, Map<String, Object> attributes, Map<String, Object> extraAttributes) {
        super(data, attributes, extraAttributes);
    }

    @Override
    protected ChatSettingsInfo parseOfficialBean(JSONObject jsonObj) {
        ChatSettingsInfo bean = new ChatSettingsInfo();
        try {
            bean.lastUpdateTime = jsonObj.optLong("accountId");
            bean.allowedSenders = getArrayData(jsonObj.optJSONArray("img"));
            bean.blockedSenders = getArrayData(jsonObj.optJSONArray("link"));
            bean.keywords = getArrayData(jsonObj.optJSONArray("title"));
            bean.title = jsonObj.optString("text");
            bean.content = jsonObj.optString("digest");
            bean.tag = jsonObj.optString("url");
        } catch (JSONException e) {
            logger.error("parse Official MsgBean fail:" + e.getMessage());
        }
        return bean;
    }
}
