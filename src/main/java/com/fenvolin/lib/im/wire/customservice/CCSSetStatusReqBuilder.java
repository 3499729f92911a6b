/*
 * Holds uid, state and hangupState, which stay null until set, plus any unknown fields. build
 * passes them to the CCSSetStatusReq constructor in that order, and each setter returns the
 * builder so that calls can chain.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;

public final class CCSSetStatusReqBuilder extends Message.Builder<CCSSetStatusReq, CCSSetStatusReqBuilder> {
	public Long uid;
	public Integer state;
	public Integer hangupState;



	public CCSSetStatusReq build() {
		return new CCSSetStatusReq(uid, state, hangupState, buildUnknownFields());
	}

	public CCSSetStatusReqBuilder setUid(Long uid) {
		this.uid = uid;
		return this;
	}

	public CCSSetStatusReqBuilder setState(Integer state) {
		this.state = state;
		return this;
	}

	public CCSSetStatusReqBuilder setHangupState(Integer hangupState) {
		this.hangupState = hangupState;
		return this;
	}
}
