/*
 * Entry point for sharing: fetchSharedLink asks the live API for a share link for an id.
 * SharedLinkCallback then calls postShareSheet or postShareDialog, which queue a task on the
 * activity's decor view so the sheet or dialog opens on the UI thread. appendAppId adds the client
 * app id to the link before it is shared.
 */
package com.jalnelix.live.push.func.share;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnelix.live.push.PushStreamClient;
import com.jalnelix.live.push.api.ApiClient;
import com.jalnelix.live.push.bean.req.ReqSharedLinkBean;
import com.jalnelix.live.push.bean.result.SharedLinkBean;

public class SharedLinkHelper {

    /**
     * 获取分享链接
     *
     * @param shareType 分享类型
     */
    public static void fetchSharedLink(final Activity activity, final int id, final int shareType) {
        // A null activity makes this a no-op, and no request is sent.
        if (activity != null) {
            final ReqSharedLinkBean reqBean = new ReqSharedLinkBean();
            reqBean.setId(id);
            ApiClient.getLiveApi().getSharedLink(reqBean, new SharedLinkCallback(activity, shareType, activity));
        }
    }

    /**
     * 投递分享弹窗任务
     */
    static void postShareDialog(final Activity activity, final SharedLinkBean.SharedLinkData data) {
        final ShareDialogTask task = new ShareDialogTask(activity, data);
        activity.getWindow().getDecorView().post(task);
    }

    /**
     * 投递分享任务
     */
    static void postShareSheet(final Activity activity, final SharedLinkBean.SharedLinkData data) {
        final ShareSheetTask task = new ShareSheetTask(activity, data);
        activity.getWindow().getDecorView().post(task);
    }

    /**
     * 分享链接拼接appId
     */
    static String appendAppId(final String url) {
        // A null or empty URL returns an empty string instead of a URL with only the app id
        // parameter.
        if (!TextUtils.isEmpty(url)) {
            return url + "&appid=" + PushStreamClient.getInstance().getAppId().appId;
        }
        return "";
    }
}
