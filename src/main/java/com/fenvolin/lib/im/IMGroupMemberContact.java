/*
 * A chat contact tied to one group id, carrying member type, group nickname, mute end time and
 * what may be done to the member. Two members are equal only when both user id and group id match,
 * so the same user in two groups stays distinct.
 */
package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

@Export
public class IMGroupMemberContact extends IMChatContact {
    /**
     * 群成员的类型
     */
    public int mGroupMemberType = 1;
    /**
     * 群名片昵称
     */
    public String mNickName = "";
    /**
     * 是否被禁言(禁言结束时间戳, 0时为未禁言)
     */
    public long mSilenced = STATUS_NOT_SILENCED;
    /**
     * 对该成员是否可禁言
     */
    public int mOperSilence = OPER_SILENCE_UNKNOW;
    /**
     * 对该用户是否可观察
     */
    public int mOperWatchable;
    /**
     * 群ID
     */
    public long mGid;
    /**
     * 群禁言状态
     */
    public static final  long STATUS_NOT_SILENCED = 0;
    /**
     * 禁言状态未知
     */
    public static final  int OPER_SILENCE_UNKNOW = -1;
    /**
     * 不可禁言
     */
    public static final  int OPER_SILENCE_NOT_ALLOWED = 0;
    /**
     * 可禁言
     */
    public static final  int OPER_SILENCE = 1;
    /**
     * 可解除禁言
     */
    public static final  int OPER_SILENCE_CANCEL = 2;

    public IMGroupMemberContact(long gid, long ID) {
        super(ID);
        this.mGid = gid;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof IMGroupMemberContact) {
            IMGroupMemberContact member = (IMGroupMemberContact)o;
            // Anything that is not a group member, including null, compares unequal.
            return member.mId == this.mId && member.mGid == this.mGid;
        }
        return false;
    }

    @Override
    public void copyFrom(IMContact src) {
        super.copyFrom(src);
        // mOperSilence and mOperWatchable are not copied, so the target keeps its own permission
        // flags.
        if (src instanceof IMGroupMemberContact) {
            mGid = ((IMGroupMemberContact) src).mGid;
            mGroupMemberType = ((IMGroupMemberContact) src).mGroupMemberType;
            mNickName = ((IMGroupMemberContact) src).mNickName;
            mSilenced = ((IMGroupMemberContact) src).mSilenced;
        }
    }

}
