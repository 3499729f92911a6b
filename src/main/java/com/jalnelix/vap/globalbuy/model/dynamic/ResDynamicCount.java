/*
 * Carries dynamic counts from the server: a total, a follow count and a public count. It also
 * holds two last-request times, one for the user feed and one for the public feed. The counts are
 * plain ints, so any key missing from the JSON leaves its count at 0.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ResDynamicCount implements Serializable{
    /**
     * Nothing here keeps totalNum equal to followNum plus publicNum; each value is taken from the
     * response as it is.
     */
    @JSONField(name = "total_num")
    public int totalNum;
    @JSONField(name = "follow_num")
    public int followNum;
    @JSONField(name = "public_num")
    public int publicNum;
    /**
     * Both times are kept as the strings the server sends, and this class never parses or compares
     * them.
     */
    @JSONField(name = "last_req_time_user")
    public String lastReqTimeUser;
    @JSONField(name = "last_req_time_public")
    public String lastReqTimePublic;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getPublicNum() {
        return publicNum;
    }

    public void setPublicNum(int publicNum) {
        this.publicNum = publicNum;
    }

    public String getLastReqTimeUser() {
        return lastReqTimeUser;
    }

    public void setLastReqTimeUser(String lastReqTimeUser) {
        this.lastReqTimeUser = lastReqTimeUser;
    }

    public String getLastReqTimePublic() {
        return lastReqTimePublic;
    }

    public void setLastReqTimePublic(String lastReqTimePublic) {
        this.lastReqTimePublic = lastReqTimePublic;
    }

    /**
     * Every value is wrapped in single quotes, including the int counts, so a total of 3 prints as
     * totalNum = '3'.
     */
    @Override
    public String toString() {
        return "ResdynamicCount{" +
                " totalNum = '" + totalNum + '\'' +
                "followNum = '" + followNum + '\'' +
                "publicNum = '" + publicNum + '\'' +
                "lastReqTimeUser = '" + lastReqTimeUser + '\'' +
                "lastReqTimePublic = '" + lastReqTimePublic + '\'' +
                '}';
    }
}
