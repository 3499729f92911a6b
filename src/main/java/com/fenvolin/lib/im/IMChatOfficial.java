/*
 * Official-account contact. getName prefers the memo, then the name, then an empty string.
 * copyFrom adds sid, memo, type and info URL when the source is also official.
 */
package com.fenvolin.lib.im;

import android.text.TextUtils;

public class IMChatOfficial extends IMContact {

	public long mType;
	public String mSid;
	public String mMemo;
	public String mInfoUrl;

	public IMChatOfficial(long ID) {
		super(ID);
		// Starts with an empty name rather than null, so the name is non-null until it is
		// assigned.
		mName = "";
	}
	
	@Override
	public String getName() {
        return !TextUtils.isEmpty(mMemo) ? mMemo : (!TextUtils.isEmpty(mName) ? mName : "");
		
	}
	
	@Override
	public String toString() {
		return "[officialId:"+ mId +",name:"+getName()+"]";
	}

	@Override
	public void copyFrom(IMContact src) {
		super.copyFrom(src);
		super.copyFrom(src);
		if (src instanceof IMChatOfficial) {
			mSid = ((IMChatOfficial) src).mSid;
			mMemo = ((IMChatOfficial) src).mMemo;
			mType = ((IMChatOfficial) src).mType;
			mInfoUrl = ((IMChatOfficial) src).mInfoUrl;
		}
	}
}
