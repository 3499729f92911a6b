package com.fenvolin.lib.push;

import com.fenvolin.lib.push.PushConstants.PushType;

/**
 * The token one push service gave this device.
 */
public class PushToken {

	public final PushType type;

	public final String token;

	PushToken(PushType type, String token) {
		this.type = type;
		this.token = token;
	}
}
