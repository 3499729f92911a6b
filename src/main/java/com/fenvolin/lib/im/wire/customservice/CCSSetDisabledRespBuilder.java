package com.fenvolin.lib.im.wire.customservice;

import com.android.internal.util.Predicate;
import com.squareup.wire.Message;

/**
 * The response declares no fields, so build passes only the result of d().
 */
public final class CCSSetDisabledRespBuilder extends com.squareup.wire.b {
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	public Message b() {
		return build();
	}

	public CCSSetDisabledResp build() {
		return new CCSSetDisabledResp(d());
	}
}
