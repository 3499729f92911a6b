/*
 * Link record holding a scheme URL and its display URL, with toString for logs.
 */
package com.fenvolin.haidai.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UrlBean implements Serializable {

    /**
     * Defaults to -1 so an object whose type key is absent is not taken as type 0.
     */
    public int type = -1;

    public String id;

    public String url;//scheme url
    @JSONField(name = "show_url")
    public String showUrl;

    @JSONField(name = "reqID")
    public String requestId;

    @Override
    public String toString() {
        return "UrlBean{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", showUrl='" + showUrl + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
