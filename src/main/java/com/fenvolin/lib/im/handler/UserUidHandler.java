/*
 * Parses a uid-exchange response into a Long. parseResponse goes through the final fromResponse.
 * deliverResult casts the result back to Long and passes it to the empty onUid hook, and both
 * error callbacks are also empty.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.user.CUserExchangeUIDResp;
import com.qualator.framework.annotation.Export;

import java.io.IOException;

@Export
public class UserUidHandler implements ResponseHandler {
	@Override
	public void deliverResult(Object result) {
		this.onUid((Long) result);
	}

	@Override
	public Object parseResponse(Packet packet) {
		return fromResponse(packet);
	}

	public void onUid(Long uid) {

	}

	@Override
	public void onError(int errorCode, String errorMsg) {

	}

	@Override
	public void onErrorCode(int errorCode) {

	}

	public final Long fromResponse(Packet packet) {
		return parseUid(packet);
	}

	/**
	 * The result starts at 0 and stays 0 when decoding throws. Callers therefore cannot tell a
	 * decode failure from a uid of 0. The method never returns null.
	 */
	private Long parseUid(Packet packet) {
		Long uid = 0l;
		try {
             uid = ImHelper.toLong(CUserExchangeUIDResp.ADAPTER.decode(packet.body).uid);
		} catch (IOException e) {
			logger.error("parse get contact info error", e);
		}
		return uid;
	}

}
