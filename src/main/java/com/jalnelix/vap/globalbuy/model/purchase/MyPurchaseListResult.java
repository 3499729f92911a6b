/*
 * Models one page of purchase entries as parsed by fastjson, which maps snake_case JSON keys onto
 * camelCase fields through @JSONField. Paging state travels in lastRequestTime and isEnd. The read
 * markers lastReadTime and reqTime, the type string and showGroup ride alongside.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.QiugouBean;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class MyPurchaseListResult extends BaseRequest implements Serializable {
    /**
     * Starts empty, so a response without a list key still leaves a non-null list to iterate.
     */
    public ArrayList<QiugouBean> list = new ArrayList<QiugouBean>();
    /**分页标识*/
    @JSONField(name = "last_req_time")
    public String lastRequestTime;

    @JSONField(name = "last_read_time")
    public String lastReadTime;

    @JSONField(name = "req_time")
    public String reqTime;
    public String type;
    /**
     * Left at 0 when the response omits show_group, because an int field cannot be null.
     */
    @JSONField(name = "show_group")
    public int showGroup;
    /**是否加载完毕*/
    @JSONField(name = "is_end")
    public boolean isEnd;

    @Override
    public String toString() {
        return "MyPurchaseListResult{" +
                "list=" + list +
                ", lastRequestTime='" + lastRequestTime + '\'' +
                ", lastReadTime='" + lastReadTime + '\'' +
                ", reqTime='" + reqTime + '\'' +
                ", type='" + type + '\'' +
                ", showGroup=" + showGroup +
                ", isEnd=" + isEnd +
                '}';
    }
}
