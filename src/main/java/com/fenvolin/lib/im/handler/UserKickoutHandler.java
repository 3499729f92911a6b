/*
 * Reacts to a forced-logout notice from the server. A relogin reason clears the session through
 * ImHelper.handleLogout with the client context, the other-reason case calls ImClient.logout, and
 * any remaining reason is only logged.
 */
package com.fenvolin.lib.im.handler;

import lombok.SneakyThrows;

import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.dispatch.PacketListener;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.user.CUserKickoutNotify;
import com.fenvolin.lib.im.wire.user.KickoutReason;
import com.fenvolin.lib.log.Logger2;

/**
 * 强制下线
 */
public class UserKickoutHandler implements PacketListener {

    private Logger2 logger = ImHelper.getLogger();

    @SneakyThrows
    @Override
    public void onPacket(Packet packet) {
        CUserKickoutNotify kickoutNotify = CUserKickoutNotify.ADAPTER.decode(packet.body);

        if (kickoutNotify.reason == KickoutReason.REASON_RELOGIN) {
            ImHelper.handleLogout(ImClient.getInstance().getContext());

        } else if (kickoutNotify.reason == KickoutReason.REASON_OTHER) {
           ImClient.getInstance().logout();
        }

        // Logged for every reason, after any logout has run.
        logger.debug("user kicked out by  " + ImHelper.toInt(kickoutNotify.from_source_type)
                + ", reason:" + kickoutNotify.reason);
    }
}
