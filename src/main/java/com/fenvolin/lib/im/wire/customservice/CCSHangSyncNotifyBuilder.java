package com.fenvolin.lib.im.wire.customservice;

import com.android.internal.util.Predicate;
import com.squareup.wire.Message;

/**
 * Builder for CCSHangSyncNotify. Every field is a nullable box and stays null until set. The
 * adapter leaves null fields out of the encoding.
 */
public final class CCSHangSyncNotifyBuilder extends Message.Builder<CCSHangSyncNotify, CCSHangSyncNotifyBuilder> {
	public Long uid;
	public Integer state;
	public Integer hangupState;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}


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
