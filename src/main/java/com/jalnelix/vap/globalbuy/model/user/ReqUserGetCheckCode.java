/*
 * Request to send a verification code: the phone number plus the user id, a type, an app id and a
 * machine id, all strings. user_id and machine_id are mapped by @JSONField, while phone, type and
 * appid go out under their field names.
 */
package com.jalnelix.vap.globalbuy.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 发送验证码
 */
public class ReqUserGetCheckCode extends BaseRequest {
    @JSONField(name = "user_id")
    private String userID;
    private String phone;
    private String type;
    private String appid;
    @JSONField(name = "machine_id")
    private String machineID;

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAppid() { return appid; }
    public void setAppid(String appid) { this.appid = appid; }
    public String getMachineID() { return machineID; }
    public void setMachineID(String machineID) { this.machineID = machineID; }
}
