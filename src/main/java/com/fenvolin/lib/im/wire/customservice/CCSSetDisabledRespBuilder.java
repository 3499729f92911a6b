package com.fenvolin.lib.im.wire.customservice;

import com.android.internal.util.Predicate;
import com.squareup.wire.Message;

/**
 * The response declares no fields, so build passes only the result of buildUnknownFields().
 */
public final class CCSSetDisabledRespBuilder extends Message.Builder<CCSSetDisabledResp, CCSSetDisabledRespBuilder> {
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}


	public CCSSetDisabledResp build() {
		return new CCSSetDisabledResp(buildUnknownFields());
	}
}
