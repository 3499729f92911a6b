package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;

/**
 * The response declares no fields. buildMessage passes only the result of buildUnknownFields(), and build() delegates
 * to it.
 */
public final class CCSSetStatusRespBuilder extends Message.Builder<CCSSetStatusResp, CCSSetStatusRespBuilder> {
	public CCSSetStatusResp buildMessage() {
		return new CCSSetStatusResp(buildUnknownFields());
	}
	@Override
	public CCSSetStatusResp build() {
		return buildMessage();
	}
}
