/*
 * Request body that cancels several collected items at once; fastjson writes the id list under the
 * key item_ids.
 */
package com.jalnelix.vap.globalbuy.model.collect;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;
import java.util.List;

/**
 * 批量取消收藏商品
 */
public class ReqBatchCancelItem extends BaseRequest {
    @JSONField(name = "item_ids")
    private List<String> itemIds;

    public List<String> getItemIds() { return itemIds; }
    public void setItemIds(List<String> itemIds) { this.itemIds = itemIds; }
}
