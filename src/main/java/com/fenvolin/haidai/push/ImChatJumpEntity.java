/*
 * Opens ImChatActivity for a chat with the user whose id is carried in info.value; jump type 519
 * maps here.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.activity.ImChatActivity;

/**
 * IM对话页
 */
public class ImChatJumpEntity extends AbsJumpEntity {
    public ImChatJumpEntity(Context context, JumpEntityInfo info) {
        super(context, info);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(context, ImChatActivity.class);
        // info.value must parse as a long; a null or non-numeric value makes parseLong throw
        // NumberFormatException before anything starts.
        intent.putExtra("key_to_userid", Long.parseLong(info.value));
        return intent;
    }
}
