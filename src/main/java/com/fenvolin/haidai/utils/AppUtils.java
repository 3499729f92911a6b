/*
 * Static helpers for app-wide state and navigation. They keep a context stored by setContext,
 * which the broadcast manager, the input method manager and the save-flow check read, and they
 * look up the app version and network details. Outside links go through jumpFromUrl, which uses
 * parseQuery to turn the query into a jump-entity description for JumpEntityFactory; push payloads
 * take the same route through handlePushMessage. Foreground state comes from the running-task list
 * through getTopTaskInfo, getTopComponent and isAppForeground, and updateFlowMode uses it to show
 * a toast when the app switches to a mobile network. buildPushFrom turns the last push time and
 * its stored source into a source string.
 */
package com.fenvolin.haidai.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvolin.haidai.activity.SplashActivity;
import com.fenvolin.haidai.push.AbsJumpEntity;
import com.fenvolin.haidai.push.JumpEntityFactory;
import com.fenvolin.haidai.push.PushMessageHandleActivity;
import com.fenvolin.haidai.webview.WebJumpActivity;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.NetworkInfoHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppUtils {
	private static final Logger LOG = LoggerFactory.getLogger("haidai");
	/**
	 * Shared application context. Methods that call getContext() get null until setContext has
	 * run.
	 */
	private static Context context = null;
	private static InputMethodManager inputMethodManager;
	private static boolean flagEnabled = true;
	private static final int UNSPECIFIED_MEASURE_SPEC = View.MeasureSpec.makeMeasureSpec(0, 0);
	private static String cachedText = null;
	private static String cachedExtra = null;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		AppUtils.context = context;
	}

	/**
	 * Returns null when the package lookup fails; the error is logged and not rethrown.
	 */
	public static final String getVersionName(Context context) {
		String versionName = null;
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager
					.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LOG.error("obtain app version error", e);
		}
		return versionName;
	}

	public static final String getNetworkInfo(Context context) {
		return NetworkInfoHelper.getNetworkInfo(context);
	}

	/**
	 * 初始化app需要的对象，加快捷方式
	 * 
	 * @param context
	 */
	public static void initAppComponents(Context context) {
		// 加快捷方式
		ShortcutHelper.addShortcut(context);
	}

	private static LocalBroadcastManager localBroadcast;

	/**
	 * 获取app内的广播框架，便于模块之间的通讯
	 */
	public static LocalBroadcastManager getLocalBroadcastManager() {
		if (getContext() == null) {
			LOG.warn("App Context is null");
		}
		// Created once, from whatever context is stored at the first call; later setContext calls
		// do not replace it.
		if (localBroadcast == null) {
			localBroadcast = LocalBroadcastManager.getInstance(getContext());
		}
		return localBroadcast;
	}

	public static String formatBadgeCount(int badgeCount) {
		// Counts above 99 are capped, so 150 gives "99" and 5 gives "5"; zero and negative values
		// pass through unchanged.
		if (badgeCount > 99) {
			return "99";
		}
		return badgeCount + "";
	}

	/**
	 * 跳转到应用内页面,从外部链接开始
	 * 
	 * @param urlData
	 *            链接数据
	 */
	public static boolean jumpFromUrl(Context context, String urlData) {
		if (TextUtils.isEmpty(urlData)) {
			LOG.warn("failed to jump, the url is empty");
			return false;
		}

		// With no "?", indexOf returns -1 and substring(0) keeps the whole string, so a bare
		// "type=3&id=7" is parsed too.
		String queryData = urlData.substring(urlData.indexOf("?") + 1);
		Map<String, String> mapData = parseQuery(queryData);

		String jumpType = mapData.get("type");
		String ids = mapData.get("id");
		String name = mapData.get("title");
		// name and title are both read from the "title" parameter.
		String title = mapData.get("title");
		String subId = mapData.get("subid");
		String url = mapData.get("url");
		String shopId = mapData.get("shopId");
		String value = mapData.get("value");

		try {
			// Without a type nothing can be built, so the app is relaunched at the splash screen,
			// but only if the top task holds a lone WebJumpActivity.
			if (TextUtils.isEmpty(jumpType)) {
				LOG.warn("failed to jump, the parameter 'type' is required!");
				AppUtils.relaunchFromWebJump(context, SplashActivity.class);
				return false;
			}

			if (TextUtils.isEmpty(title)) {
				title = "";
			}
			if (TextUtils.isEmpty(ids)) {
				ids = "";
			}
			if (TextUtils.isEmpty(name)) {
				name = "";
			}
			if (TextUtils.isEmpty(url)) {
				url = "";
			}
			if (TextUtils.isEmpty(shopId)) {
				shopId = "";
			}

			AbsJumpEntity.JumpEntityInfo jumpEntityInfo = new AbsJumpEntity.JumpEntityInfo();
			jumpEntityInfo.value = ids;
			if (TextUtils.isEmpty(ids) && !TextUtils.isEmpty(url)) {
				jumpEntityInfo.value = url;
			}
			if (TextUtils.isEmpty(ids) && TextUtils.isEmpty(url) && !TextUtils.isEmpty(value)) {
				jumpEntityInfo.value = value;
			}

			jumpEntityInfo.name = name;
			// A non-numeric type throws NumberFormatException. It is caught below and logged, and
			// the method still returns true.
			jumpEntityInfo.jumpType = Integer.parseInt(jumpType);
			jumpEntityInfo.title = title;
			// subId is not defaulted, so it can still be null here.
			jumpEntityInfo.subId = subId;
			jumpEntityInfo.shopId = shopId;
			// The full parameter map is passed on, including the keys already copied into named
			// fields.
			jumpEntityInfo.extrasParams = mapData;
			AbsJumpEntity jumpEntity = JumpEntityFactory
					.createJumpEntity(context, jumpEntityInfo);
			if (jumpEntity != null) {
				jumpEntity.startJumpOutside();
			}
		} catch (Exception e) {
			LOG.warn("start app from outlink fail，data:[" + urlData + "]");
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Every "amp;" is removed first, so "a=1&amp;b=2" parses as a=1 and b=2. Pairs with no value
	 * are dropped, and a repeated key keeps its last value.
	 */
	public static Map<String, String> parseQuery(String queryData) {
		queryData = queryData.replaceAll("amp;", "");
		String[] kvs = queryData.split("&");
		Map<String, String> query = new HashMap<String, String>();
		for (int i = 0; i < kvs.length; i++) {
			// The limit of 2 splits only at the first "=", so "url=a=b" maps url to "a=b"; "=x"
			// yields an empty key.
			String[] kv = kvs[i].split("=", 2);
			if (kv.length > 1 && kv[1].length() > 0) {
				try {
					// The one-argument decode uses the platform default charset and turns "+" into
					// a space. A malformed "%" escape throws, and the raw value is stored instead.
					query.put(kv[0], URLDecoder.decode(kv[1]));
				} catch (IllegalArgumentException e) {
					query.put(kv[0], kv[1]);
				}
			}
		}
		return query;
	}

	/**
	 * 给url追加一个参数
	 */
	public static String appendParam(String url, String param) {
		if (url == null) {
			url = "";
		}
		// A null url becomes "", and an empty url or param returns the url unchanged.
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(param)) {
			return url;
		}

		if (url.contains("?")) {
			if (url.endsWith("?") || url.endsWith("&")) {
				url += param;
			} else {
				url += "&" + param;
			}
		} else {
			if (url.contains("://")) {
				url += "?" + param;
			} else {
				url += "&" + param;
			}
		}
		return url;
	}

	/**
	 * 从外链打开（从WebView打开）APP时的特殊处理：
	 * 当前Task只有一个WebJumpActivity时，重新启动到指定页面。
	 *
	 * @param context
	 * @param toActivity
	 */
	public static void relaunchFromWebJump(Context context,
			Class<? extends Activity> toActivity) {
		try {
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskList = am
					.getRunningTasks(1);
			if (taskList.size() > 0) {
				ActivityManager.RunningTaskInfo taskInfo = taskList.get(0);
				// Acts only when the top task holds a single activity, and that activity is
				// WebJumpActivity. CLEAR_TOP with the launcher action then opens toActivity.
				if (taskInfo.topActivity != null
						&& taskInfo.numActivities == 1
						&& TextUtils.equals(taskInfo.topActivity.getClassName(), WebJumpActivity.class.getName())) {
					Intent intent = new Intent(context, toActivity);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.setAction(Intent.ACTION_MAIN);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				}
			}
		} catch (Exception e) {
		}
	}

	public static boolean isIntentResolvable(Context context, Intent src) {
		// True when at least one activity can handle the intent.
		return context.getPackageManager()
				.queryIntentActivities(src, PackageManager.GET_ACTIVITIES)
				.size() > 0;
	}

	/**
	 * 根据最近一次推送的时间和来源生成推送来源信息，超出有效时间返回空串
	 */
	public static String buildPushFrom(Context context) {
		// The configured interval is in seconds. A missing, unparseable or zero value falls back
		// to 30 minutes; "600", for example, gives 600000 ms.
		String intervalStr = AppConfigCenter.getConfigField("pushStatic",
				"interval");
		if (TextUtils.isEmpty(intervalStr)) {
			intervalStr = "0";
		}
		long interval = 0;
		try {
			interval = Long.parseLong(intervalStr) * 1000;
		} catch (Exception e) {
			// nothing
		}
		long pushValideInterval = interval == 0 ? 30 * 60 * 1000 : interval;
		long lastPushTime = PushMessageHandleActivity.lastPushTime;
		long currentTime = System.currentTimeMillis();
		// Once more time than the interval has passed since the last push, no source is reported.
		if ((currentTime - lastPushTime) > pushValideInterval) {
			return "";
		} else {
			StringBuilder sb = new StringBuilder();
			String lastPushNFr = PreferenceStore.getString(context, "push_fr");
			if ( !TextUtils.isEmpty(lastPushNFr)) {
				// Produces "fr@flag", or "time@push<jumpType>@flag" when no source was stored. The
				// flag is 1 in the background and 0 in the foreground. For example, time 1000,
				// type 3, background gives "1000@push3@1".
				sb.append(lastPushNFr).append("@").append(AppUtils.isAppInBackground(context));
			} else {
				sb.append(lastPushTime).append("@").append("push")
						.append(PushMessageHandleActivity.lastJumpType)
						.append("@").append(AppUtils.isAppInBackground(context));
			}
			return sb.toString();
		}
	}

	/**
	 * 处理推送消息
	 *
	 * @param data
	 */
	public static void handlePushMessage(Context context, String data,
	                                     boolean perform) {
		try {
			if (!TextUtils.isEmpty(data)) {
				JSONObject object = new JSONObject(data);
				// If "info" is missing, extObj is null. The next call then throws, and the catch
				// below logs it, so no jump or notification happens.
				JSONObject extObj = object.optJSONObject("info");

				AbsJumpEntity.JumpEntityInfo jumpEntityInfo = new AbsJumpEntity.JumpEntityInfo();
				jumpEntityInfo.jumpType = extObj.optInt("type");
				jumpEntityInfo.title = extObj.optString("title");
				jumpEntityInfo.description = extObj.optString("msg");
				jumpEntityInfo.name = extObj.optString("name");
				jumpEntityInfo.value = extObj.optString("ids");
				// shopId is set only when the key exists, so otherwise the entity keeps its
				// default.
				if(extObj.has("shopId")){
					jumpEntityInfo.shopId = extObj.optString("shopId");
				}
				jumpEntityInfo.pushFrom = extObj.optString("fr");
				// ids为空时取url
				if (TextUtils.isEmpty(jumpEntityInfo.value)) {
					jumpEntityInfo.value = extObj.optString("url");
				}
				jumpEntityInfo.startArea = "PUSH";
				AbsJumpEntity jumpEntity = JumpEntityFactory.createJumpEntity(
						context, jumpEntityInfo);

				if (jumpEntity == null) {
					return;
				}

				// perform opens the target at once; otherwise only a notification is posted.
				if (perform) {
					jumpEntity.jumpViaPushHandler();
				} else {
					jumpEntity.showNotification();
				}
			}
		} catch (Exception e) {
			LOG.error("parse push message error", e);
		}
		// Logged whether or not parsing succeeded.
		LOG.debug("receive push message：" + data);
	}

	/**
	 * 判断程序在前后台，在后台返回1，在前台返回0
	 *
	 * @param context
	 */
	private static int isAppInBackground(Context context) {
		final ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningTaskInfo> runningProcesses = activityManager
				.getRunningTasks(20);
		// Scans up to 20 tasks. The app counts as foreground if any task has both its top and base
		// activity in this package.
		boolean isInBackground = true;
		for (RunningTaskInfo processInfo : runningProcesses) {
			if (processInfo.topActivity.getPackageName().equals(
					context.getPackageName())
					&& processInfo.baseActivity.getPackageName().equals(
							context.getPackageName())) {
				isInBackground = false;
				break;
			}
		}
		return isInBackground ? 1 : 0;
	}

	/**
	 * 是否开启“省流量”模式
	 */
	public static boolean isSaveFlowEnabled() {
		return PreferenceStore.getBoolean(getContext(),
				"key_save_flow_status", true);
	}

	/**
	 * Network type last seen while in the foreground. It starts at 4 and resetFlowMode restores 4,
	 * so the first switch to a mobile type afterwards shows the toast again.
	 */
	private static int flowMode = 4;

	/**
	 * 重置省流量模式
	 */
	public static void resetFlowMode() {
		flowMode = 4;
	}

	/**
	 * 网络类型变为手机网络且开启省流量模式时提示用户
	 *
	 * @param context
	 */
	public static void updateFlowMode(Context context) {
		// Updates happen only in the foreground, so a change made while in the background is
		// compared against the old value on the next foreground call.
		if (isAppForeground(context)) {
			int oldFlowMode = flowMode;
			int newFlowMode = NetworkUtils.getNetworkType();

			if (oldFlowMode != newFlowMode) {
				// 4、0 以外的类型为手机网络
				if (newFlowMode != 4
						&& newFlowMode != 0) {
					if (isSaveFlowEnabled()) {
						UiUtils.showCenterToast(context, "当前使用的是手机网络，已为您切换到省流量模式");
					}
				}
			}

			flowMode = newFlowMode;
		}
	}

	public static boolean isAppForeground(Context context) {
		ComponentName topComponent = getTopComponent(context);
		// Foreground means the top activity of the top task belongs to this package. A null
		// context or a failed task lookup counts as background.
		return topComponent != null
				&& TextUtils.equals(topComponent.getPackageName(),
						context.getPackageName());
	}

	public static ComponentName getTopComponent(Context context) {
		RunningTaskInfo taskInfo = getTopTaskInfo(context);
		return taskInfo == null ? null : taskInfo.topActivity;
	}

	public static RunningTaskInfo getTopTaskInfo(Context context) {
		if (context == null) {
			return null;
		}

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList;
		try {
			// A failure to read the task list is logged and treated as "no top task".
			taskList = am.getRunningTasks(1);
		} catch (Exception e) {
			LOG.error("get running tasks error.", e);
			return null;
		}

		if (taskList == null || taskList.size() == 0) {
			return null;
		}
		return taskList.get(0);
	}

	/**
	 * 检测微信
	 * 
	 * @param ctx
	 */
	public static boolean isWeChatInstalled(Context ctx) {
		// A new API instance is created and registered on every call before the install check.
		IWXAPI msgApi = WXAPIFactory.createWXAPI(ctx,
				"YOUR_WECHAT_APP_ID");
		// 将该app注册到微信
		msgApi.registerApp("YOUR_WECHAT_APP_ID");

		return msgApi.isWXAppInstalled();
	}

	public static InputMethodManager getInputMethodManager() {
		// Cached from the stored context on first use, so setContext must already have run.
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) AppUtils.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		return inputMethodManager;
	}
	
	/**
	 * 检测服务器配置项，有返回true，没有或异常返回false
	 * @param key
	 */
	public static boolean hasConfig(String key) {
		boolean hasConfig;
		try {
			// Any exception from the config lookup counts as "not configured".
			hasConfig = AppConfigCenter.getConfig(key) != null;
		} catch (Exception e) {
			hasConfig = false;
			LOG.error("failed to get config '"+ key +"'", e);
		}
		
		return hasConfig;
	}
}
