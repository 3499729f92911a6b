/*
 * Holds one request record as fastjson maps it from snake_case keys, with full and small image URL
 * lists side by side.
 */
package com.fenvolin.haidai.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QiugouBean implements Serializable {

    public String id;
    /**
     * Bound by its own name reqId, unlike most fields here, which carry an explicit snake_case
     * key.
     */
    public String reqId;
    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "user_name")
    public String userName;
    @JSONField(name = "img_head")
    public String imgHead;
    @JSONField(name = "buy_status")
    public int buyStatus;
    @JSONField(name = "quote_num")
    public int quoteNum;
    @JSONField(name = "create_time")
    public String createTime;
    @JSONField(name = "update_time")
    public String updateTime;
    public String description;
    public ArrayList<String> imgs;
    @JSONField(name = "imgs_small")
    public List<String>      imgsSmall;
    @JSONField(name = "purchase_id")
    public String purchaseId;
    @JSONField(name = "last_req_time")
    public String lastReqTime;
    @JSONField(name = "quote_status")
    public int quoteStatus;
    @JSONField(name="group_name")
    public String groupName;
    /**
     * Read from unread_num, while unread below has no annotation and is matched by its own name.
     */
    @JSONField(name="unread_num")
    public int unreadnum;
    @JSONField(name="is_self")
    public int isSelf;

    public int unread;//用于记录需求是否有未读  1代表未读 0代表已读
}
