package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

import java.io.Serializable;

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
    public IMContact$ChatConfig mChatConfig = new IMContact$ChatConfig();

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
            this.mChatConfig = src.mChatConfig != null ? src.mChatConfig : new IMContact$ChatConfig();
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
}
