package com.jalnelix.vap.globalbuy.model.shop;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 美拍
 */
public final class ShopDetailData$MeiPaiInfo implements Serializable {
  /**
   * img and url bind to keys of the same name; only initUrl is renamed, from init_url.
   */
  public String img;
  @JSONField(name = "init_url") public String initUrl;
  public String url;

  @Override public String toString() {
    return "MeiPaiInfo{" + "img='" + img + '\'' + ", initUrl='" + initUrl + '\'' + ", url='" + url
        + '\'' + '}';
  }
}
