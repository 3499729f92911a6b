/*
 * Request body for posting a purchase request. It carries the poster's user_name, a description
 * sent under the key description rather than desc, and an image list sent as imgs.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;
import java.util.List;

/**
 * 发布求购
 */
public class ReqAddPurchase extends BaseRequest {
    @JSONField(name = "user_name")
    private String userName;
    @JSONField(name = "description")
    private String desc;
    private List<String> imgs;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public List<String> getImgs() { return imgs; }
    public void setImgs(List<String> imgs) { this.imgs = imgs; }
}
