/*
 * Exported interface supplying Android Intents for the home, chat, group, group settings, contact
 * info and web link screens; createChatIntent has two overloads.
 */
package com.fenvolin.lib.im;

import android.content.Intent;

import com.qualator.framework.annotation.Export;

@Export
public interface IMIntentProvider {
    Intent createHomeIntent();

    Intent createChatIntent(int actionType, IMChatContact peerContact, long groupId);

    Intent createGroupIntent(long groupId, int sourceType);

    Intent createGroupSettingIntent(long groupId, int sourceType);

    Intent createChatIntent(long id, int type);

    Intent getContactInfoIntent(int chatType, IMChatContact contact, long groupId);

    Intent getWebLinkIntent();
}
