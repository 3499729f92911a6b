/*
 * Adapts the push abstraction to the Getui SDK through its PushManager singleton. init must run
 * before setTags, which wraps each tag string in an SDK Tag and submits all of them in one call.
 * Removing tags does nothing with the SDK, getTags returns a new empty list each time, and
 * getPushType reports GETUI.
 */
package com.fenvolin.lib.gtpush;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.fenvolin.lib.push.PushAdapter;
import com.fenvolin.lib.push.PushConstants.PushType;

import java.util.ArrayList;
import java.util.List;

public class GetuiPushAdapter implements PushAdapter {
    @Override
    public void init(Context context) {
        PushManager.getInstance().initialize(context.getApplicationContext());
    }

    @Override
    public void setTags(Context ctx, List<String> tags) {
        // Null or empty lists return early, so the SDK is never asked to set an empty tag array.
        if (tags == null || tags.size() == 0) {
            return;
        }
        Tag[] tagsArray = new Tag[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = new Tag();
            tag.setName(tags.get(i));
            tagsArray[i] = tag;
        }
        // The current time in milliseconds, turned into a string, is passed as the third argument
        // of setTag.
        PushManager.getInstance().setTag(ctx, tagsArray, System.currentTimeMillis() + "");
    }

    @Override
    public void removeTags(Context ctx, List<String> tags) {
    }

    @Override
    public List<String> getTags(Context context) {
        return new ArrayList<String>();
    }

    @Override
    public PushType getPushType() {
        return PushType.GETUI;
    }
}
