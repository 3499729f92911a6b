package com.fenvolin.lib.im.wire.customservice;

import com.android.internal.util.Predicate;
import com.squareup.wire.Message;

/**
 * Builder for CCSSetDisabledReq. uid and state are null until set, and the setters return this so
 * calls can be chained.
 */
public final class CCSSetDisabledReqBuilder extends com.squareup.wire.b {
	public Long uid;
	public Integer state;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	public Message b() {
		return build();
	}

	public CCSSetDisabledReq build() {
		return new CCSSetDisabledReq(uid, state, d());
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
