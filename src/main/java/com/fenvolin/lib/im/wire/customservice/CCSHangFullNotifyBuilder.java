/*
 * Collects the string field and any unknown fields, and build passes both to the CCSHangFullNotify
 * constructor. setData returns the builder so that calls can chain.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;

public final class CCSHangFullNotifyBuilder extends Message.Builder<CCSHangFullNotify, CCSHangFullNotifyBuilder> {
	public String data;



	public CCSHangFullNotify build() {
		return new CCSHangFullNotify(data, buildUnknownFields());
	}

	public CCSHangFullNotifyBuilder setData(String data) {
		this.data = data;
		return this;
	}
}
