package com.jalnelix.vap.globalbuy.model.shop;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public final class ShopDetailData$Cate implements Serializable {
  @JSONField(name = "cate_id") public String cateId; // 分类id
  @JSONField(name = "cate_name") public String cateName; // 分类名字
  @JSONField(name = "add_time") public String addTime;
  @JSONField(name = "cate_item_num") public String cateItemNum;
  @JSONField(name = "sort_num") public int sortNum;
  public String type;
  public String reqID;

  @Override public String toString() {
    return "Cate{"
        + "addTime='"
        + addTime
        + '\''
        + ", cateId='"
        + cateId
        + '\''
        + ", cateItemNum='"
        + cateItemNum
        + '\''
        + ", cateName='"
        + cateName
        + '\''
        + ", type='"
        + type
        + '\''
        + ", sortNum="
        + sortNum
        + ", reqID='"
        + reqID
        + '\''
        + '}';
  }
}
