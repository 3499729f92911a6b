package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;

/**
 * The response declares no fields, so build passes only the result of buildUnknownFields().
 */
public final class CCSSetDisabledRespBuilder extends Message.Builder<CCSSetDisabledResp, CCSSetDisabledRespBuilder> {

	public CCSSetDisabledResp build() {
		return new CCSSetDisabledResp(buildUnknownFields());
	}
}
