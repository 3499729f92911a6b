/*
 * Represents a request to join a group, keeping the group id, the applicant's id, the notes, the
 * session and the accept decision as keys in the extra map. One constructor builds a new request
 * from values through the setters. The other rebuilds it from stored parts and then merges any
 * JSON object found in the body text into the extras. Its second key combines group and applicant
 * ids, so equals and hashCode treat two requests for the same pair as one.
 */
package com.fenvolin.lib.im.body;

import android.text.TextUtils;

import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.IMContact;
import com.fenvolin.lib.im.report.ImHelper;

import java.util.Map;

/**
 * 申请入群消息体
 */
public class ApplicationMsgBody extends BusMsgBody {
    /**
     * gKey
     */
    private static final String GID = "gid";
    /**
     * 申请加入人的uid
     */
    private static final String JOIN_UID = "joinUid";
    /**
     * 附件信息
     */
    private static final String NOTES = "notes";
    /**
     * session
     */
    private static final String SESSION = "session";
    /**
     * 同意或拒绝
     */
    private static final String IS_ACCEPT = "isAccept";

    /**
     * 申请入群消息体
     * @param showType, 展示类型
     * @param gid，群gkey
     * @param uid，申请加群用户
     * @param notes，申请理由
     * @param session，session
     */
    public ApplicationMsgBody(int showType, long gid, long uid, String notes, String session) {
        // Records showType under the detail key "type" and leaves the body data null.
        super(showType);
        this.setGid(gid);
        this.setJoinUid(uid);
        this.setNotes(notes);
        this.setSession(session);
    }

    /**
     * 构造函数
     * @param msgBody, 消息体
     * @param details，消息详情
     * @param extraAttributes，额外的消息内容
     */
    public ApplicationMsgBody(String msgBody, Map<String, Object> details, Map<String, Object> extraAttributes) {
        super(msgBody, details, extraAttributes);
        //兼容老版本的方式
        if(!TextUtils.isEmpty(msgBody)) {
            // Keys from the body's JSON overwrite equal keys already given in extraAttributes.
            parseAttributeFromOldVersionData(msgBody);
        }
    }

    @Override
    public String getSecondKey()
    {
       // Example: gid 10 and applicant 20 give "10_20"; missing ids read as 0, giving "0_0".
       return this.getGid()+"_"+this.getJoinUid();
    }

    @Override
    public String getSummary() {
        IMContact uc = ContactManager.getContact(this.getJoinUid(), 0);
        IMContact gc = ContactManager.getContact(this.getGid(), 1);
        // Both contacts must be found for the named summary; otherwise the generic text is
        // returned.
        if(uc != null && gc != null){
            return uc.getName() + "申请加入群" + gc.getName();
        } else {
            return "申请加入群";
        }
    }

    /**
     * 关于消息体属性 次处的逻辑是兼容老版本
     * @param msgBody
     */
    private void parseAttributeFromOldVersionData(String msgBody) {
        if(!TextUtils.isEmpty(msgBody)) {
            Map<String, Object> extra = ImHelper.parseJsonToMap(msgBody);
            // A body that does not yield a non-empty map adds nothing.
            if(extra != null && extra.size() != 0) {
                addAllExtraAttributes(extra);
            }
        }
    }

    /**
     * 获取群gKey
     * @return
     */
    public long getGid() {
        // Returns 0 when absent; reading the text form accepts ids stored as Integer, Long or
        // numeric text.
        return getLongAttributeFromExtra(GID, 0);
    }

    /**
     * 设置群gKey
     * @param gid
     */
    public void setGid(long gid) {
        this.addAttributeToExtra(GID, gid);
    }

    /**
     * 得到申请加群用户
     * @return
     */
    public long getJoinUid() {
        return getLongAttributeFromExtra(JOIN_UID, 0);
    }

    /**
     * 设置申请加群用户
     * @param uid
     */
    public void setJoinUid(long uid) {
        this.addAttributeToExtra(JOIN_UID, uid);
    }

    /**
     * 得到申请加群附件信息
     * @return
     */
    public String getNotes() {
        return getStrAttributeFromExtra(NOTES);
    }

    /**
     * 设置申请加群附件信息
     * @param notes
     */
    public void setNotes(String notes) {
        this.addAttributeToExtra(NOTES, notes);
    }

    /**
     * 获取session
     * @return
     */
    public String getSession() {
        return getStrAttributeFromExtra(SESSION);
    }

    /**
     * 设置session
     * @param session
     */
    public void setSession(String session) {
        this.addAttributeToExtra(SESSION, session);
    }

    /**
     * 获得是否是接受邀请
     * @return
     */
    public boolean isAccept() {
        // The stored value must be a Boolean; false when the key is absent.
        return this.getBooleanAttributeFromExtra(IS_ACCEPT, false);
    }

    /**
     * 用户接受或拒绝申请到群中
     * @param isAccept
     */
    public void setAccept(boolean isAccept) {
        this.addAttributeToExtra(IS_ACCEPT, isAccept);
    }
}
