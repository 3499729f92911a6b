/*
 * Implements the push channel on MiPushClient: init reads the app id and key from the manifest
 * meta-data and registers, and the tag calls map to topic subscriptions, one call per tag.
 */
package com.fenvolin.lib.mipush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.lib.push.PushAdapter;
import com.fenvolin.lib.push.PushConstants.PushType;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * The Xiaomi push channel: registers with the app id and key from the application's meta-data
 * (MIPUSH_APPID, MIPUSH_APPKEY); tags are Xiaomi topics. The regId and messages come back through
 * MiPushMessageReceiver.
 */
public class MiPushChannel implements PushAdapter {
    /**
     * Package-visible so MiPushMessageReceiver logs registration failures under the same "push"
     * tag.
     */
    static final Logger2 logger = LoggerFactory2.getLogger("push");

    @Override
    public void init(Context context) {
        String appId = null;
        String appKey = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none; the ids then stay null.
            Bundle metaData = info.metaData;
            if (metaData != null) {
                appId = metaData.getString("MIPUSH_APPID");
                appKey = metaData.getString("MIPUSH_APPKEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged; registerPush below still runs with the ids left null.
            logger.warn("obtain mipush app id error", e);
        }
        // Registration uses the application context, whatever component init was called with.
        MiPushClient.registerPush(context.getApplicationContext(), appId, appKey);
    }

    @Override
    public void setTags(Context context, List<String> tags) {
        // A null list is ignored; an empty list makes no calls.
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            // One subscribe call per tag, with no category.
            MiPushClient.subscribe(context, tag, null);
        }
    }

    @Override
    public void removeTags(Context context, List<String> tags) {
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            MiPushClient.unsubscribe(context, tag, null);
        }
    }

    @Override
    public List<String> getTags(Context context) {
        // Tags are read back from the SDK's topic list, not from anything stored here.
        return MiPushClient.getAllTopic(context);
    }

    @Override
    public PushType getPushType() {
        return PushType.XIAOMI;
    }
}
