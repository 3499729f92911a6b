/*
 * Serializable message for one live interaction, carrying session and user identity, text content,
 * a numeric type, and the like, online and access counters.
 */
package com.jalnelix.live.push.bean.socket;

import java.io.Serializable;

public class InteractionBean implements Serializable {
    /**
     * String fields default to empty strings, so display or concatenation shows "" rather than
     * null unless a field is set to null.
     */
    public String liveId = "";
    public String userId = "";
    public String userName = "";
    public String userPic = "";
    public String content = "";

    public int type;
    public int favourNum;
    public int onlineNum;
    public int accessNum;

    @Override
    public String toString() {
        return "InteractionBean{" + "accessNum=" + accessNum + ", liveId='" + liveId + '\'' + ", userId='" + userId + '\'' + ", userName='" + userName + '\'' + ", userPic='" + userPic + '\'' + ", content='" + content + '\'' + ", type=" + type + ", favourNum=" + favourNum + ", onlineNum=" + onlineNum + '}';
    }
}
