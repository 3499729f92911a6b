package com.fenvolin.lib.push;

/**
 * Names shared by the push channels and the application.
 */
public class PushConstants {

	/**
	 * The push service a token or message came through.
	 */
	public enum PushType {
		XIAOMI, XINGE, GETUI
	}
}
