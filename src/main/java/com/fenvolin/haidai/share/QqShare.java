/*
 * Starts a QQ friend or Qzone share for one ShareInfo, but only once the QQ app is found
 * installed. share() looks up the QQ package, shows a dialog and stops if it is absent, then
 * routes by shareTarget: 100 goes to shareToQq, 101 to shareToQzone, and any other value does
 * nothing. Each route checks the title and targetUrl, fills a Bundle, and hands it to a Runnable
 * on a new thread. That Runnable calls the static tencentApi with the given listener.
 */
package com.fenvolin.haidai.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.lib.share.ShareConfig;
import com.fenvolin.lib.share.ShareSender;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QqShare extends ShareSender {
	private Context context;
	private QqShareCallback callback;
	/**
	 * Shared across instances and read by the task threads when they run. Each constructor call
	 * replaces it, so a pending task uses whichever client was created last.
	 */
	static Tencent tencentApi;
	private static Logger2 logger = LoggerFactory2.getLogger("QQShare");
	/**
	 * Static and only ever OR-ed with 2, so it is 0 before the first friend share and 2 from then
	 * on for the process. Qzone bundles never carry it.
	 */
	private static int shareFlags = 0;

	private  ShareInfo shareInfo;
	
	/**
	 * Kept after the first successful lookup, so later shares skip the check; while QQ is missing
	 * it stays null and each share looks again.
	 */
	private static PackageInfo qqPackageInfo = null;

	public QqShare(Context context, ShareInfo info, QqShareCallback callback) {
		this.context = context;
		this.shareInfo = info;
		this.callback = callback;
		tencentApi = Tencent.createInstance(ShareConfig.qqAppId, context);
	}
	
	@Override
	public void share(){
		if(qqPackageInfo == null){
			try{
				qqPackageInfo = context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			if(qqPackageInfo == null){
				// show casts context to Activity, so the missing-QQ path needs an Activity
				// context.
				BaseAlertDialog.newInstance().setTitle("提示").setMessage(context.getResources().getString(R.string.qq_not_installed))
				.setNegativeText("取消").setPositiveText("好嘀").show((Activity) context);
				return;
			}
		}
		
		if (shareInfo.shareTarget == 100) {
			shareToQq(shareInfo, context, callback);
		} else if (shareInfo.shareTarget == 101) {
			shareToQzone(shareInfo, context, callback);
		}
	}
	
	private static void shareToQq(ShareInfo info, Context context,
			IUiListener listener) {
		if (tencentApi == null) {
			tencentApi = Tencent.createInstance(ShareConfig.qqAppId, context);
		}
		shareFlags |= 2;
		final Bundle bundle = new Bundle();
 
		// These checks come after shareFlags is set, so a rejected share still leaves it at 2. Bad
		// input only logs a warning and the listener is never called.
		if (TextUtils.isEmpty(info.title)) {
			logger.warn("title cannot be empty!");
			return;
		}
		bundle.putString(PARAM_TITLE, info.title);
		bundle.putString(PARAM_SUMMARY, info.summary);
		bundle.putString(PARAM_IMAGE_URL, info.imageUrl);
		if (TextUtils.isEmpty(info.targetUrl)
				|| !URLUtil.isNetworkUrl(info.targetUrl)) {
			logger.warn("invalid targetUrl! at least starts with 'http(s)'");
			return;
		}
		bundle.putString(PARAM_TARGET_URL, info.targetUrl);
		bundle.putString(PARAM_APP_NAME, info.appName);
		bundle.putInt(PARAM_REQ_TYPE, PARAM_REQ_TYPE_DEFAULT);
		bundle.putInt(PARAM_CFLAG, shareFlags);
		logger.info("share to qq, title=" + info.title
				+ ", summary=" + info.summary + ", imgUrl="
				+ info.imageUrl + ", info.targetUrl="
				+ info.targetUrl);
		runQqShareAsync(bundle, context, listener);
	}

	private static void runQqShareAsync(final Bundle bundle,
			final Context activity, final IUiListener listener) {
		// The SDK call is made on a new thread, so this returns before sharing starts.
		new Thread(new QqShareToQqTask(activity, bundle, listener)).start();
	}

	private static void shareToQzone(ShareInfo info, Context context,
			IUiListener listener) {
		if (tencentApi == null) {
			tencentApi = Tencent.createInstance(ShareConfig.qqAppId, context);
		}
		final Bundle bundle = new Bundle();
		bundle.putInt(PARAM_REQ_TYPE, PARAM_REQ_TYPE_DEFAULT);
		bundle.putString(PARAM_APP_NAME, info.appName);
		if (TextUtils.isEmpty(info.title)) {
			logger.warn("title cannot be empty!");
			return;
		}
		bundle.putString(PARAM_TITLE, info.title);
		bundle.putString(PARAM_SUMMARY, info.summary);

		if (info.targetUrl == null
				|| !URLUtil.isNetworkUrl(info.targetUrl)) {
			logger.warn("invalid targetUrl! at least starts with 'http(s)'");
			return;
		}
		bundle.putString(PARAM_TARGET_URL, info.targetUrl);

		// QQ's version is looked up afresh here rather than from qqPackageInfo; a failed lookup
		// leaves null and the image goes in as a single string.
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					"com.tencent.mobileqq", 0);
		} catch (Exception e) {
		}
		// QQ version 90 and above receives the image URL as a list
		if (packageInfo != null) {
			// E.g. versionCode 95 with an empty imageUrl puts an empty list under imageUrl; below
			// 90 the raw string is put even if empty.
			if (packageInfo.versionCode >= 90) {
				ArrayList<String> arrayList = new ArrayList<String>();
				if (!TextUtils.isEmpty(info.imageUrl)) {
					arrayList.add(info.imageUrl);
				}
				bundle.putStringArrayList(PARAM_IMAGE_URL, arrayList);
			} else {
				bundle.putString(PARAM_IMAGE_URL, info.imageUrl);
			}

		} else {
			bundle.putString(PARAM_IMAGE_URL, info.imageUrl);
		}

		logger.info("share to qzone, title=" + info.title
				+ ", summary=" + info.summary + ", imgUrl="
				+ info.imageUrl + ", info.targetUrl="
				+ info.targetUrl);
		runQzoneShareAsync(bundle, context, listener);
	}

	private static void runQzoneShareAsync(final Bundle bundle,
			final Context activity, final IUiListener listener) {
		new Thread(new QqShareToQzoneTask(activity, bundle, listener)).start();
	}

	/**
	 * Bundle keys and the req_type value used by both targets.
	 */
	private static final String PARAM_TITLE = "title";
	private static final String PARAM_SUMMARY = "summary";
	private static final String PARAM_TARGET_URL = "targetUrl";
	private static final String PARAM_IMAGE_URL = "imageUrl";
	private static final String PARAM_APP_NAME = "appName";
	private static final String PARAM_REQ_TYPE = "req_type";
	private static final String PARAM_CFLAG = "cflag";
	private static final int PARAM_REQ_TYPE_DEFAULT = 1;
}
