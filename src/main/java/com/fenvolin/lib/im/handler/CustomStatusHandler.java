/*
 * Reads a service status response into an IntPair. parseResponse decodes the packet. deliverResult
 * casts that result back to IntPair and passes it to onStatus, which, like the error callbacks, is
 * an empty hook for subclasses.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.IntPair;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.customservice.CCSGetStatusResp;
import com.fenvolin.lib.im.wire.customservice.CustomStatusInfo;

import java.io.IOException;
import java.util.List;

public class CustomStatusHandler implements ResponseHandler {
	@Override
	public void deliverResult(Object result) {
		 this.onStatus((IntPair) result);
	}

	@Override
	public Object parseResponse(Packet packet) {
		return parseStatus(packet);
	}

	public void onStatus(IntPair state) {

	}

	@Override
	public void onError(int errorCode, String errorMsg) {
	}

	@Override
	public void onErrorCode(int errorCode) {
	}

	/**
	 * Only the first status entry is used. Its state becomes low and its hangup_state becomes
	 * high. The result stays null when the list is empty or decoding throws.
	 */
	public IntPair parseStatus(Packet packet) {
		IntPair state = null;
		try {
			List<CustomStatusInfo> services = CCSGetStatusResp.ADAPTER.decode(packet.body).services;
			if (services.size() > 0) {
				CustomStatusInfo res = services.get(0);
                state = new IntPair();
                state.low = ImHelper.toInt(res.state);
                state.high = ImHelper.toInt(res.hangup_state);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return state;
	}
}
