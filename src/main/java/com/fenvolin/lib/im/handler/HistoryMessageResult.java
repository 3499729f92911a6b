/*
 * Holds one history page: its messages plus the last message id and time the server reported.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.IMMessage;

import java.util.List;

public class HistoryMessageResult {

    public List<IMMessage> messages;

    public long lastMsgId;

    public long lastMsgTime;
}
