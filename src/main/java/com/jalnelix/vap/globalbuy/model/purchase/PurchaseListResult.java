/*
 * Holds one page of purchase entries with the last_req_time marker and the is_end flag. It is a
 * narrower shape than MyPurchaseListResult, with no read times, type or grouping.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.QiugouBean;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseListResult extends BaseRequest implements Serializable {
    /**
     * Begins empty rather than null when the JSON has no list key.
     */
    public ArrayList<QiugouBean> list = new ArrayList<QiugouBean>();
    @JSONField(name = "last_req_time")
    public String lastRequestTime;
    @JSONField(name = "is_end")
    public boolean isEnd;

    @Override
    public String toString() {
        return "PurchaseListResult{" +
                "list=" + list +
                ", lastRequestTime='" + lastRequestTime + '\'' +
                ", isEnd=" + isEnd +
                '}';
    }
}
