/*
 * Parses a follow-info response holding any number of entries into a list of IMChatContact.
 * parseResponse goes through the final fromResponse. deliverResult casts the list and hands it to
 * the empty onContacts hook. Each parsed contact is logged.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.IMChatContact;
import com.fenvolin.lib.im.IMContact;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.follow.CContactInfo;
import com.fenvolin.lib.im.wire.follow.CFollowGetInfosResp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FollowContactListHandler implements ResponseHandler {
	@Override
	public void deliverResult(Object result) {
		this.onContacts((List<IMChatContact>) result);
	}

	@Override
	public Object parseResponse(Packet packet) {
		return fromResponse(packet);
	}

	public void onContacts(List<IMChatContact> list) {

	}

	@Override
	public void onError(int errorCode, String errorMsg) {

	}

	@Override
	public void onErrorCode(int errorCode) {

	}

	public final List<IMChatContact> fromResponse(Packet packet) {
		return parseContacts(packet);
	}

	/**
	 * The result has three shapes. It is null when follow_infos is absent or empty. It is an empty
	 * list when decoding throws. Otherwise it holds one contact per entry, in the order the
	 * entries arrived.
	 */
	private List<IMChatContact> parseContacts(Packet packet) {
		List<IMChatContact> list = new ArrayList<>();

		try {
			List<CContactInfo> mFollowInfos = CFollowGetInfosResp.ADAPTER.decode(packet.body).follow_infos;
			if (mFollowInfos != null && mFollowInfos.size() != 0) {
				for (int i = 0; i < mFollowInfos.size(); i++) {
					CContactInfo tmp = mFollowInfos.get(i);
					IMChatContact mContact = new IMChatContact(tmp.uid);
					mContact.mName = tmp.name;
					mContact.mHeadUrl = tmp.headimg;
					mContact.mSid = tmp.sid;
					mContact.mMemo = tmp.memo;
					// Each contact receives a fresh ChatConfig, so contacts never share block
					// settings. isblock of 1 means blocked.
					IMContact.ChatConfig chatConfig = new IMContact.ChatConfig();
					chatConfig.mIsBlock = (ImHelper.toInt(tmp.isblock) == 1);
					mContact.mChatConfig = chatConfig;
					mContact.pressOfficalLabel(tmp.ex_info);
					list.add(mContact);
					logger.info("obtain contact info:[" + mContact.toString() + "]");
				}
			} else {
				logger.warn("can't obtain contacts info");
				list = null;
			}
		} catch (IOException e) {
			logger.error("parse get contact info error", e);
		}
		return list;
	}
}
