/*
 * Bundles one purchase entry with a list of quotes, parsed from the JSON keys purchase_detail,
 * quote_list, last_req_time and is_end. toString prints isEnd first and the lists last.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.QiugouBaojiaBean;
import com.fenvolin.haidai.model.QiugouBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseDetailResult implements Serializable{
    /**求购详情*/
    @JSONField(name = "purchase_detail")
    public QiugouBean purchaseDetail = new QiugouBean();
    /**报价列表*/
    @JSONField(name = "quote_list")
    public List<QiugouBaojiaBean> quoteList = new ArrayList<>();
    /**
     * Unlike the two fields above, lastRequestTime and isEnd start as null and false.
     * purchaseDetail and quoteList start as fresh objects, so they are never null when their keys
     * are absent.
     */
    @JSONField(name = "last_req_time")
    public String lastRequestTime;
    /**是否加载完毕*/
    @JSONField(name = "is_end")
    public boolean isEnd;

    @Override
    public String toString() {
        return "PurchaseDetailResult{" +
                "isEnd=" + isEnd +
                ", lastRequestTime='" + lastRequestTime + '\'' +
                ", purchaseDetail=" + purchaseDetail +
                ", quoteList=" + quoteList +
                '}';
    }
}
