package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 联系人模型
 */
@Export
public class IMContact implements Serializable {

    /**
     * Identifies the contact. equals compares this field alone.
     */
    public long mId;
    public String mName;
    public String mDescription;
    public int mUnreadCount;
    public String mHeadUrl;

    /**
     * Never null after construction or copyFrom.
     */
    public ChatConfig mChatConfig = new ChatConfig();

    public IMContact(long ID) {
        this.mId = ID;
    }

    public String getName() {
        return this.mName;
    }

    /**
     * A null source leaves this contact unchanged.
     */
    public void copyFrom(IMContact src) {
        if (null != src) {
            this.mId = src.mId;
            this.mName = src.mName;
            this.mDescription = src.mDescription;
            this.mHeadUrl = src.mHeadUrl;
            this.mUnreadCount = src.mUnreadCount;
            // The config object is shared with the source, not copied. A null config is replaced
            // with a fresh default.
            this.mChatConfig = src.mChatConfig != null ? src.mChatConfig : new ChatConfig();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("id:").append(mId);
        sb.append(",name:").append(mName);

        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof IMContact) {
            return ((IMContact) o).mId == this.mId;
        }
        return false;
    }

    /**
     * 联系人会话设置
     *
     */
    @Export
    public static class ChatConfig implements Serializable {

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
        public static ChatConfig parse(String jsonStr) {
            ChatConfig chatConfig = new ChatConfig();
            try {
                JSONObject object = new JSONObject(jsonStr);
                chatConfig.isDisturb = object.optBoolean("isDisturb");
                chatConfig.mIsBlock = object.optBoolean("isBlock");
            } catch (Exception e) {
            }

            return chatConfig;
        }
    }
}
