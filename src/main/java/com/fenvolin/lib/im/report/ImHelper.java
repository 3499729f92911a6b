/*
 * Static helpers for the IM library: opening contact details, web links and product links, forced
 * logout, JSON and map conversion, HTML unescaping, cached preferences and system settings. Intent
 * routing follows one pattern: an intent from ImClient.intentProvider is used when there is one,
 * and ImClient.useBroadcastIntents then chooses between a broadcast and starting an activity.
 * Without a provider intent, the code builds one from a BroadcastActions action. getSourceType
 * maps the host package name to a client source type. All logging goes to one shared logger, which
 * UploadHelper also obtains through getLogger.
 */
package com.fenvolin.lib.im.report;

import android.content.ActivityNotFoundException;
import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.fenvolin.lib.im.IMChatContact;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.report.util.PreferenceStore;
import com.fenvolin.lib.im.report.util.PreferenceStoreFactory;
import com.fenvolin.lib.im.wire.EConstSourceTypes;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.qualator.framework.annotation.Export;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * IM辅助类
 *
 */
@Export
public class ImHelper {
	
	private static Logger2 logger = LoggerFactory2.getLogger("kdim");
	/**
	 * Created lazily by getCachedStore with the name im_info, the same string as
	 * SharedPrefsHelper.PREF_NAME.
	 */
	private static PreferenceStore cachedStore;
	/**
	 * Keyed by exact package name; a package not listed here makes getSourceType return null.
	 */
	private static final Map<String, EConstSourceTypes> sourceTypeByPackage = new HashMap<String, EConstSourceTypes>();

	static {
		sourceTypeByPackage.put("com.fenvolin.haidai", EConstSourceTypes.CLIENT_TYPE_NATIVE_ANDROID_DAIGOU);
		sourceTypeByPackage.put("com.chunfen.brand5", EConstSourceTypes.CLIENT_TYPE_NATIVE_ANDROID_BANJIA);
		sourceTypeByPackage.put("com.geili.fenvolin", EConstSourceTypes.CLIENT_TYPE_NATIVE_ANDROID_FENVOLIN);
		sourceTypeByPackage.put("com.fenvolin.qualator.buyer", EConstSourceTypes.CLIENT_TYPE_NATIVE_ANDROID_QUALATOR_BUYER);
		sourceTypeByPackage.put("com.fenvolin.weishop", EConstSourceTypes.CLIENT_TYPE_NATIVE_ANDROID_QUALATOR);
	}

	/**
	 * 发送点头像后的广播
	 * 
	 * @param context
	 * @param contact
	 * @param chatType 会话类型
	 * @param gid 群聊会话id
	 */
	public static void sendContactHeadClickBroadcast(Context context, IMChatContact contact, int chatType, long gid) {
		// Any exception, including a NullPointerException from a null contact or context, is
		// caught and logged, so callers never see a failure.
		try {
			// The copy has mLastMsg cleared, which keeps the last message out of the intent
			// without touching the caller's contact field.
			IMChatContact tmpContact = new IMChatContact(contact.mId);
			tmpContact.copyFrom(contact);
			tmpContact.mLastMsg = null;

			Intent intent = null;
			if (ImClient.intentProvider != null) {
				intent = ImClient.intentProvider.getContactInfoIntent(chatType, tmpContact, gid);
			}
			if (intent != null) {
				// The provider's intent is started as an activity unless it carries
				// send_broadcast_intent=true or broadcasts are enabled globally; either one makes
				// it a broadcast.
				boolean sendbroadcast = intent.getBooleanExtra("send_broadcast_intent",false);
				if (!sendbroadcast && !ImClient.useBroadcastIntents) {
					context.startActivity(intent);
				} else {
					context.sendBroadcast(intent);
				}
			} else {
				intent = new Intent(BroadcastActions.contactInfoAction(context));
				intent.putExtra("contact", tmpContact);
				intent.putExtra("key_chat_type", chatType);
				// Only chatType 1 gets a gid extra; other chat types send none.
				if (chatType == 1) {
					intent.putExtra("gid", gid);
				}
				if(ImClient.useBroadcastIntents) {
					context.sendBroadcast(intent);
				} else {
					// This branch goes through startActivitySafely, while the provider branch
					// above calls startActivity directly inside this method's try.
					ImTaskExecutor.startActivitySafely(context, intent);
				}
			}

		} catch (Exception e) {
			logger.error("sendContactHeadClickBroadcast-->", e);
		}
	}

	/**
	 * 打开url<br>
	 * 
	 * @param context
	 * @param url
	 */
	public static void openUrl(Context context, String url) {
		// A null or empty url does nothing.
		if (TextUtils.isEmpty(url)) {
			return;
		}

		if (ImClient.intentProvider != null) {
			Intent intent = ImClient.intentProvider.getWebLinkIntent();
			if (intent != null) {
				intent.putExtra("url", url);
				if(ImClient.useBroadcastIntents) {
					context.sendBroadcast(intent);
				} else {
					ImTaskExecutor.startActivitySafely(context, intent);
				}
				return;
			}
		}

		Intent intent = new Intent(BroadcastActions.webLinkAction(context));
		intent.putExtra("url", url);
		// Broadcasts only if some receiver is registered for the scoped web-link action. Otherwise
		// it hands the url to any app that can view it, and logs when no app can.
		List<ResolveInfo> listResolveInfo = context.getPackageManager()
				.queryBroadcastReceivers(intent, PackageManager.GET_ACTIVITIES);
		if (listResolveInfo != null && listResolveInfo.size() > 0) {
			context.sendBroadcast(intent);
		} else {
    		try {
				Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent2.putExtra("com.android.browser.application_id", context.getPackageName());
				context.startActivity(intent2);
			} catch (ActivityNotFoundException e) {
				logger.info("intent:action_view:url is error");
			}

		}
		logger.debug("click url:" + url);
	}

	/**
	 * 打开商品url<br>
	 *
	 * @param context
	 * @param productBean
	 */
	public static void openProductUrl(Context context, ProductBean productBean) {
		// Routes the same way as openUrl, but every intent also carries product_id and
		// product_name. A null bean or an empty url does nothing.
		if(productBean == null) {
			return;
		}

		String url = productBean.url;
		if (TextUtils.isEmpty(url)) {
			return;
		}

		if (ImClient.intentProvider != null) {
			Intent intent = ImClient.intentProvider.getWebLinkIntent();
			if (intent != null) {
				intent.putExtra("url", url);
				intent.putExtra("product_id", productBean.productId);
				intent.putExtra("product_name", productBean.productName);
				if(ImClient.useBroadcastIntents) {
					context.sendBroadcast(intent);
				} else {
					ImTaskExecutor.startActivitySafely(context, intent);
				}
				return;
			}
		}

		Intent intent = new Intent(BroadcastActions.webLinkAction(context));
		intent.putExtra("url", url);
		intent.putExtra("product_id", productBean.productId);
		intent.putExtra("product_name", productBean.productName);
		List<ResolveInfo> listResolveInfo = context.getPackageManager()
				.queryBroadcastReceivers(intent, PackageManager.GET_ACTIVITIES);
		if (listResolveInfo != null && listResolveInfo.size() > 0) {
			context.sendBroadcast(intent);
		} else {
			try {
				Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent2.putExtra("product_id", productBean.productId);
				intent2.putExtra("product_name", productBean.productName);
				intent2.putExtra("com.android.browser.application_id", context.getPackageName());
				context.startActivity(intent2);
			} catch (ActivityNotFoundException e) {
				logger.info("intent:action_view:url is error");
			}

		}
		logger.debug("click url:" + url);
	}

	/**
	 * json转map
	 * 
	 * @param json
	 * @return
	 */
	public static Map<String, Object> parseJsonToMap(String json) {
		// Returns null for null or empty input, and an empty Hashtable for text that is not a JSON
		// object. Nested objects and arrays stay as JSONObject and JSONArray values and are not
		// converted to maps.
		Map<String, Object> myMap = null;
		if (!TextUtils.isEmpty(json)) {
			myMap = new Hashtable<String, Object>();
			try {
				JSONObject jo = new JSONObject(json);
				Iterator<String> keys = jo.keys();
				String key;
				Object value;
				while (keys.hasNext()) {
					key = keys.next();
					value = jo.get(key);
					myMap.put(key, value);
				}
			} catch (Exception e) {
			} 
		}
		
		return myMap;
	}
	
	/**
	 * map转jsonstring
	 * @param map
	 * @return
	 */
	public static String mapToJsonString(Map<String, Object> map) {

		JSONObject jsonObject = mapToJsonObject(map);

		if (jsonObject != null) {
			return jsonObject.toString();
		} else {
			return "";
		}
	}
	
	/**
	 * map转jsonobject
	 * @param map
	 * @return
	 */
	public static JSONObject mapToJsonObject(Map<String, Object> map) {

		// A null or empty map gives null, which mapToJsonString turns into an empty string.
		if (map == null || map.size() == 0) {
			return null;
		}

		JSONObject jsonObject = null;
		try {

			jsonObject = new JSONObject();
			Object value = null;
			String key = null;
			for (Iterator<String> it = map.keySet().iterator(); it.hasNext();) {
				key = it.next();
				value = map.get(key);
				// Entries with an empty key or a null value are skipped rather than written as
				// JSON null, e.g. {a=1, b=null} becomes {"a":1}.
				if (!TextUtils.isEmpty(key) && value != null) {
					jsonObject.put(key, value);
				}
			}
		} catch (Exception e) {
			// Any failed put, such as one with a NaN or infinite Double, discards the whole object
			// and returns null.
			jsonObject = null;
		}
		return jsonObject;
	}

	/**
	 * 强制下线处理
	 * 
	 * @param context
	 */
	public static void handleLogout(Context context) {
		// The kicked-out flag is set before logging out. While it stays set, later calls return at
		// once, so the logout broadcasts go out only once.
		if (ImSessionManager.getInstance().isKickedOut()) {
			logger.info("im has not login");
			return;
		}
		ImSessionManager.getInstance().setKickedOut(true);

		// Broadcasts go out only if the session was logged in; logout runs either way.
		if (ImSessionManager.getInstance().isLoggedIn()) {

			if (ImClient.notifyKickedOut) {
				Intent intent = new Intent(BroadcastActions.kickedOutAction(context));
				intent.addCategory("android.intent.category.DEFAULT");
				// Sent as an ordered broadcast with the DEFAULT category, so receivers handle it
				// in priority order and can stop it from going further.
				context.sendOrderedBroadcast(intent, null);
			}

			Intent intent = new Intent(BroadcastActions.kickedOutForWeishopAction(context));
			context.sendBroadcast(intent, null);
		}

		ImClient.getInstance().logout();
		logger.info("receive logout action");

	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	public static PreferenceStore getCachedStore() {
		if (cachedStore == null) {
			// Built on first use from ImClient's context; later calls return the same store.
			cachedStore = PreferenceStoreFactory.create(ImClient.getInstance().getContext(), "im_info");
		}
		return cachedStore;
	}

	public static EConstSourceTypes getSourceType(Context context){
    	return sourceTypeByPackage.get(context.getPackageName());
    }

	public static final String getAppVersionName(Context context) {
        String versionName = null;
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            // Returns null and logs when the package lookup fails.
            info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
			logger.error("failed to get app version name", e);
		}

        return versionName;
    }




	/**
	 * 保存聊天历史记录标志
	 * @param targetId
	 * @param hasMore
	 */
	public static void saveChatHistoryFlag(long targetId, boolean hasMore) {
		// Stored under key_history_chat_ plus the target id, e.g. key_history_chat_42 for target
		// 42.
		getCachedStore().putBoolean(buildHistoryKey(targetId), hasMore);
	}

	private static String buildHistoryKey(long targetId) {
		return "key_history_chat_"+targetId;
	}

	public static Logger2 getLogger() {
		return logger;
	}

    /**
     * 防止空指针
     * @param integer
     * @return
     */
    public static int toInt(Integer integer) {
        // A null value gives 0 instead of throwing on unboxing, e.g. toInt(null) is 0.
        return integer != null ? integer : 0;
    }

    /**
     * 防止空指针
     * @param value
     * @return
     */
    public static long toLong(Long value) {
        // Same rule as toInt: toLong(null) is 0.
        return value != null ? value : 0;
    }

    /**
     * 反转义HTML特殊字符
     * @param html
     * @return
     */
    public static String unescapeHtml(String html){
        // Null or empty input gives an empty string, not null.
        if(TextUtils.isEmpty(html)){
            return "";
        }
        // Each match is replaced once, left to right, so &amp;lt; becomes &lt; and not <.
        Matcher m = Pattern.compile("&amp;|&quot;|&nbsp;|&lt;|&gt;|<br>"
                + "|").matcher(html);
        StringBuffer result = new StringBuffer();
        // Text between matches is copied by the next appendReplacement or by appendTail, e.g.
        // a&lt;b&gt; becomes a<b>. None of the replacement texts contains $ or a backslash, which
        // appendReplacement would treat specially.
        while (m.find()) {
            if (m.group().equals("&amp;")) {
                m.appendReplacement(result, "&");
            } else if (m.group().equals("&quot;")) {
                m.appendReplacement(result, "\"");
            } else if (m.group().equals("&nbsp;")) {
                m.appendReplacement(result, " ");
            } else if (m.group().equals("&lt;")) {
                m.appendReplacement(result, "<");
            } else if (m.group().equals("&gt;")) {
                m.appendReplacement(result, ">");
            } else if (m.group().equals("<br>")) {
                m.appendReplacement(result, "\n");
            }
        }
        m.appendTail(result);
        return result.toString();
    }

    public static boolean isSupported() {
        return false;
    }

	public static boolean putSystemSetting(ContentResolver resolver, String name, String value) {
        boolean success = false;
        // Returns false if the write fails or throws, for example when the app may not write
        // system settings.
        try {
            success = Settings.System.putString(resolver, name, value);
        } catch (Exception e) {
            // ignore
        }
        return success;
    }

    public static String getSystemSetting(ContentResolver resolver, String name) {
        String value = null;
        // Returns null when the setting is absent or reading it throws.
        try {
            value = Settings.System.getString(resolver, name);
        } catch (Exception e) {
            // ignore
        }
        return value;
    }

}
