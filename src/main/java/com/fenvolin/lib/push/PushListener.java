package com.fenvolin.lib.push;

import com.fenvolin.lib.push.PushConstants.PushType;

/**
 * The application's side of push: PushManager hands it each received message, first through
 * onMessage, then through onRegisterResult with perform telling whether the message is to be
 * opened at once (true) or shown as a notification (false).
 */
public interface PushListener {

	void onMessage(PushType type, String message);

	void onRegisterResult(PushType type, String message, boolean perform);
}
