/*
 * Accumulates uid, state and unknown fields while a CCSSetDisabledReq is decoded. Unset fields
 * stay null, build passes them all to the CCSSetDisabledReq constructor, and each setter returns
 * the builder so that calls can chain.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;

public final class CCSSetDisabledReqBuilder extends Message.Builder<CCSSetDisabledReq, CCSSetDisabledReqBuilder> {
	public Long uid;
	public Integer state;



	public CCSSetDisabledReq build() {
		return new CCSSetDisabledReq(uid, state, buildUnknownFields());
	}

	public CCSSetDisabledReqBuilder setUid(Long uid) {
		this.uid = uid;
		return this;
	}

	public CCSSetDisabledReqBuilder setState(Integer state) {
		this.state = state;
		return this;
	}
}
