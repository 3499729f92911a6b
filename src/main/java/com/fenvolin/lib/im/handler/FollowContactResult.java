/*
 * Holds the outcome of one follow contact list parse: the added and deleted contacts and the
 * server's time value. Both lists stay null if parsing failed.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.IMChatContact;

import java.util.List;

public class FollowContactResult {

    public List<IMChatContact> addedContacts;
    public List<IMChatContact> deletedContacts;
    public long time;
}
