/*
 * Serializable response carrying a kduss value and a userID, which fastjson binds from JSON keys
 * with exactly those names per the @JSONField annotations. Getters and setters expose both fields,
 * and toString renders them for logs.
 */
package com.jalnelix.vap.globalbuy.model.user;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ResUserNewVisitId implements Serializable {
    @JSONField(name = "kduss")
    public String kduss;
    @JSONField(name = "userID")
    public String userID;

    public String getKduss() {
        return kduss;
    }

    public void setKduss(String kduss) {
        this.kduss = kduss;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        return "ResUserNewVisitId{" +
                "kduss='" + kduss + '\'' +
                ", userID='" + userID + '\'' +
                '}';
    }
}
