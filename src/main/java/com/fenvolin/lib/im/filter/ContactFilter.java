/*
 * Accepts a packet when its cmd equals the account, ignoring case; a null or empty account accepts
 * nothing.
 */
package com.fenvolin.lib.im.filter;

import android.text.TextUtils;

import com.fenvolin.lib.im.packet.Packet;

public class ContactFilter implements PacketFilter {

	private String account;

	public ContactFilter(String account) {
		this.account = account;
	}

	@Override
	public boolean accept(Packet packet) {
        return !TextUtils.isEmpty(this.account) ? this.account.equalsIgnoreCase(packet.cmd) : false;
	}

}
