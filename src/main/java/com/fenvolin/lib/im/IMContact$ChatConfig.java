package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 联系人会话设置
 *
 */
@Export
public class IMContact$ChatConfig implements Serializable {

    public boolean mIsBlock; //是否拉黑
    public boolean isDisturb; //是否免打扰

    /**
     * Returns an empty string if building the JSON fails.
     */
    public String toJsonStr() {

        String jsonStr = "";
        try {
            JSONObject object = new JSONObject();
            object.put("isDisturb", isDisturb);
            // mIsBlock is stored under "isBlock". parse must read the same keys.
            object.put("isBlock", mIsBlock);

            jsonStr = object.toString();
        } catch (Exception e) {
        }

        return jsonStr;
    }

    /**
     * Null, empty or malformed input yields a config with both flags false.
     */
    public static IMContact$ChatConfig parse(String jsonStr) {
        IMContact$ChatConfig chatConfig = new IMContact$ChatConfig();
        try {
            JSONObject object = new JSONObject(jsonStr);
            chatConfig.isDisturb = object.optBoolean("isDisturb");
            chatConfig.mIsBlock = object.optBoolean("isBlock");
        } catch (Exception e) {
        }

        return chatConfig;
    }
}
