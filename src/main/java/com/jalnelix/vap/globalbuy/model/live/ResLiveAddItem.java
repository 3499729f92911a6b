/*
 * Holds the reply to adding a linked product to a live stream, and it carries only the item id
 * read from "item_id".
 */
package com.jalnelix.vap.globalbuy.model.live;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 发起直播系列API-添加关联商品（返回数据）
 *
 */
public class ResLiveAddItem implements Serializable {
    @JSONField(name = "item_id")
    public String itemId;
}
