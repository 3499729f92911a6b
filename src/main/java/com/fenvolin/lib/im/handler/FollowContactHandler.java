/*
 * Parses a single-contact follow-info response into an IMChatContact. parseResponse delegates to
 * the final fromResponse. deliverResult casts that result and passes it to the empty onContact
 * hook. The parsed contact is logged, and decode failures are logged and yield null.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.IMChatContact;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.follow.CContactInfo;
import com.fenvolin.lib.im.wire.follow.CFollowGetInfosResp;

import java.io.IOException;
import java.util.List;

public class FollowContactHandler implements ResponseHandler {
	@Override
	public void deliverResult(Object result) {
		this.onContact((IMChatContact) result);
	}

	@Override
	public Object parseResponse(Packet packet) {
		return fromResponse(packet);
	}

	public void onContact(IMChatContact contact) {
	}

	@Override
	public void onError(int errorCode, String errorMsg) {

	}

	@Override
	public void onErrorCode(int errorCode) {

	}

	public final IMChatContact fromResponse(Packet packet) {
		return parseContactInfo(packet);
	}

	private IMChatContact parseContactInfo(Packet packet) {
		IMChatContact mContact = null;
		try {
			List<CContactInfo> mFollowInfos = CFollowGetInfosResp.ADAPTER.decode(packet.body).follow_infos;
			// A contact is built only when exactly one entry comes back. Zero, two or more
			// entries, or a null list, all give null.
			if (mFollowInfos != null && mFollowInfos.size() == 1) {
				CContactInfo tmp = mFollowInfos.get(0);
				mContact = new IMChatContact(tmp.uid);
				mContact.mName = tmp.name;
				mContact.mHeadUrl = tmp.headimg;
				mContact.mSid = tmp.sid;
				mContact.mMemo = tmp.memo;
				// An isblock of 1 sets mIsBlock true and any other value sets it false. The flag
				// is written into the chat config the new contact already holds.
				mContact.mChatConfig.mIsBlock = ImHelper.toInt(tmp.isblock) == 1 ? true : false;
				// Whatever the contact does with ex_info happens after the basic fields are set.
				// mBuyerId is copied last.
				mContact.pressOfficalLabel(tmp.ex_info);
				mContact.mBuyerId = tmp.buyer_id;
				logger.info("obtain contact info:[" + mContact.toString() + "]");
			}
		} catch (IOException e) {
			logger.error("parse get contact info error", e);
		}

		return mContact;
	}
}
