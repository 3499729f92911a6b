/*
 * Group contact model. copyFrom moves group details over from another group, and getName falls
 * back to a fixed default label when the name is empty. toString prints id, name, owner, avatar,
 * group type and the do-not-disturb flag of the inherited chat config.
 */
package com.fenvolin.lib.im;

import android.text.TextUtils;

import com.fenvolin.lib.im.wire.group.EConstGroupJoinType;
import com.qualator.framework.annotation.Export;

import java.util.List;

@Export
public class IMChatGroup extends IMContact {

	public static final long NEW_GROUP_INDEX_GID = 100000000L;
	
	public boolean mIsOfficialSign;
	public int mDistance;
	public String mShareUrl;
	public List<IMGroupMemberContact> mMembers;
	public double mLongitude;
	public double mLatitude;
	public int mMaxNumberCount;
	public long mOwner;
	/**
	 * 群成员的类型
	 */
	public int mMemberType = 1;

	/**
	 * New groups start with the check join type, stored as the wire enum's numeric value.
	 */
	public int mJoinType = EConstGroupJoinType.PB_GROUP_JOIN_TYPE_CHECK.getValue();
	public int mGroupType = 2;
	public long mLastMsgID;
	public String mNickName;
	public long mSilenced;//群禁言时间戳
	public boolean mIsUpdateGroupNotes;

	public IMChatGroup(long ID) {
		super(ID);
	}
	
	@Override
	public String getName() {
        return !TextUtils.isEmpty(mName) ? mName : "默认群";
		
	}

	@Override
	public void copyFrom(IMContact src) {
		super.copyFrom(src);
		if (src instanceof IMChatGroup) {
			// The member list reference is shared, not copied, so changes through either group
			// show in both. Coordinates, join type, group type, last message id and
			// mIsUpdateGroupNotes keep the target's values.
			mMembers = ((IMChatGroup) src).mMembers;
			mShareUrl = ((IMChatGroup) src).mShareUrl;
			mDistance = ((IMChatGroup) src).mDistance;
			mMaxNumberCount = ((IMChatGroup) src).mMaxNumberCount;
			mOwner = ((IMChatGroup) src).mOwner;
			mIsOfficialSign = ((IMChatGroup) src).mIsOfficialSign;
			mMemberType = ((IMChatGroup) src).mMemberType;
			mNickName = ((IMChatGroup) src).mNickName;
			mSilenced = ((IMChatGroup) src).mSilenced;
		}
	}

	@Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("gid:").append(mId);
        sb.append(",groupName:").append(mName);
        sb.append(",owner:").append(mOwner);
        sb.append(",headUrl:").append(mHeadUrl);
        sb.append(",type:").append(mGroupType);
        sb.append(",disturb:").append(mChatConfig.isDisturb);

        return sb.toString();
    }
}
