/*
 * Represents notice that the current user was removed from a group, keeping the group id and the
 * removed user's id as extra-map keys. Like ApplicationMsgBody, it can be rebuilt from stored
 * parts with JSON in the body text merged into the extras.
 */
package com.fenvolin.lib.im.body;

import android.text.TextUtils;

import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.IMContact;
import com.fenvolin.lib.im.report.ImHelper;

import java.util.Map;

/**
 * 当前用户被管理员移出群
 */
public class KickOutGroupMsgBody extends BusMsgBody {
    /**
     * gKey
     */
    private static final String GID = "gid";
    /**
     * kicked uid
     */
    private static final String KICKED_UID = "kickedUid";

    /**
     * 被移除群的消息体
     * @param showType, 展示类型
     * @param gid，群gkey
     * @param kickedUid，被移出群的用户
     */
    public KickOutGroupMsgBody(int showType, long gid, long kickedUid) {
        super(showType);
        this.setGid(gid);
        this.setKickedUid(kickedUid);
    }

    /**
     * 构造函数
     * @param msgBody, 消息体
     * @param details，消息详情
     * @param extraAttributes，额外的消息内容
     */
    public KickOutGroupMsgBody(String msgBody, Map<String, Object> details, Map<String, Object> extraAttributes) {
        super(msgBody, details, extraAttributes);
        //兼容老版本的方式
        if(!TextUtils.isEmpty(msgBody)) {
            parseAttributeFromOldVersionData(msgBody);
        }
    }

    @Override
    public int getShowType() {
        // Fixed at 102 whatever show type was stored in the detail map, including the one the
        // first constructor passes to its superclass.
        return 102;
    }

    /**
     * 设置群gKey
     * @param gid
     */
    public void setGid(long gid) {
        this.addAttributeToExtra(GID, gid);
    }

    /**
     * 获取群gKey
     * @return
     */
    public long getGid() {
        // Returns 0 when no group id is stored.
        return getLongAttributeFromExtra(GID, 0);
    }

    /**
     * 设置被踢用户uid
     * @param kickedUid
     */
    public void setKickedUid(long kickedUid) {
        this.addAttributeToExtra(KICKED_UID, kickedUid);
    }

    /**
     * 得到被踢用户uid
     * @return
     */
    public long getKickedUid() {
        return getLongAttributeFromExtra(KICKED_UID, 0);
    }

    @Override
    public String getSummary() {
        IMContact gc = ContactManager.getContact(this.getGid(), 1);
        // Without a resolvable group contact the summary omits the group name.
        if(gc != null){
            return "你已被管理员移出群" + gc.getName();
        } else {
            return "你已被管理员移出群";
        }
    }

    /**
     * 关于消息体属性 次处的逻辑是兼容老版本
     * @param msgBody
     */
    private void parseAttributeFromOldVersionData(String msgBody) {
        if(!TextUtils.isEmpty(msgBody)) {
            Map<String, Object> extra = ImHelper.parseJsonToMap(msgBody);
            // Merged keys overwrite equal keys given in extraAttributes.
            if(extra != null && extra.size() != 0) {
                addAllExtraAttributes(extra);
            }
        }
    }
}
