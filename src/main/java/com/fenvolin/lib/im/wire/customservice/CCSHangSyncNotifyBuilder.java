/*
 * Holds the three decoded values, which stay null until set, plus any unknown fields. build passes
 * them to the CCSHangSyncNotify constructor in the order uid, state, hangupState, and each setter
 * returns the builder so that calls can chain.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;

public final class CCSHangSyncNotifyBuilder extends Message.Builder<CCSHangSyncNotify, CCSHangSyncNotifyBuilder> {
	public Long uid;
	public Integer state;
	public Integer hangupState;



	public CCSHangSyncNotify build() {
		return new CCSHangSyncNotify(uid, state, hangupState, buildUnknownFields());
	}

	public CCSHangSyncNotifyBuilder setUid(Long uid) {
		this.uid = uid;
		return this;
	}

	public CCSHangSyncNotifyBuilder setState(Integer state) {
		this.state = state;
		return this;
	}

	public CCSHangSyncNotifyBuilder setHangupState(Integer hangupState) {
		this.hangupState = hangupState;
		return this;
	}
}
