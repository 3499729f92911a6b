package com.fenvolin.lib.im.wire.customservice;

import com.android.internal.util.Predicate;
import com.squareup.wire.Message;

/**
 * The response declares no fields. buildMessage passes only the result of d(), and b() delegates
 * to it.
 */
public final class CCSSetStatusRespBuilder extends com.squareup.wire.b {
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public CCSSetStatusResp buildMessage() {
		return new CCSSetStatusResp(d());
	}
	@Override
	public Message b() {
		return buildMessage();
	}
}
