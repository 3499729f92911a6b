/*
 * Login state, account tokens, profile data and shipping preferences, kept in PreferenceStore
 * through the shared context from AppUtils. saveLoginInfo stores the user id and token, then binds
 * push to the user. onLogin and onLogout broadcast a local event and flip the login flag, and
 * logout also clears profile fields and, unless told otherwise, the WebView cookies. The user id,
 * token and login-flag keys depend on the environment, so daily and other environments keep
 * separate sessions. Postage, delivery and receive-time objects are stored as JSON strings and
 * parsed back when read.
 */
package com.fenvolin.haidai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.haidai.activity.InputMobileNumberActivity;
import com.fenvolin.haidai.activity.MainAccountLoginActivity;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.push.PushManager;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

import java.text.SimpleDateFormat;

/**
 * 登录/注销/权限管理类
 * 
 */
public class AuthorityUtils {

	private static final Logger LOG = LoggerFactory
			.getLogger("AuthorityUtil");

	/**
	 * The setters ignore empty values, so an empty argument leaves the earlier value stored; push
	 * binding runs either way.
	 */
	public static void saveLoginInfo(String uid, String kduss) {
		setUserId(uid);
		setKduss(kduss);
		PushManager.getInstance(AppUtils.getContext()).bindUser();
	}

	/**
	 * The key is chosen once, at class load, from the environment. Daily builds use separate keys
	 * so their login does not mix with other environments.
	 */
	private static String userIdKey = EnvUtils.isDaily() ? "key_userID_debug"
			: "key_userID";

	public static void setUserId(String uid) {
		if (!TextUtils.isEmpty(uid)) {
			PreferenceStore.setString(AppUtils.getContext(), userIdKey, uid);
		}
	}

	public static String getUserId() {
		return PreferenceStore.getString(AppUtils.getContext(), userIdKey);
	}

	private static String kdussKey = EnvUtils.isDaily() ? "key_kduss_debug"
			: "key_kduss";

	public static void setKduss(String kduss) {
		if (!TextUtils.isEmpty(kduss)) {
			PreferenceStore.setString(AppUtils.getContext(), kdussKey, kduss);
		}
	}

	public static String getKduss() {
		return PreferenceStore.getString(AppUtils.getContext(), kdussKey);
	}

	private static String isLoginKey = EnvUtils.isDaily() ? "key_islogin_debug"
			: "key_islogin";

	private static String guidKey = "key_guid";

	/**
	 * The GUID goes through the cache calls rather than setString, and its key is the same in
	 * every environment.
	 */
	public static String getGuid() {
		return PreferenceStore.getFromCache(AppUtils.getContext(), guidKey);
	}

	public static void setGuid(String guid) {
		if (!TextUtils.isEmpty(guid)) {
			PreferenceStore.saveToCache(AppUtils.getContext(), guidKey, guid);
		}
	}

	private static String signatureKey = "key_signature";

	public static void setSignature(String signature) {
		if (!TextUtils.isEmpty(signature)) {
			PreferenceStore.setString(AppUtils.getContext(), signatureKey,
					signature);
		}
	}

	public static String getSignature() {
		return PreferenceStore.getString(AppUtils.getContext(), signatureKey);
	}

	private static String selfRecommendKey = "key_self_recommend";

	public static void setSelfRecommend(String selfRecommend) {
		if (!TextUtils.isEmpty(selfRecommend)) {
			PreferenceStore.setString(AppUtils.getContext(), selfRecommendKey,
					selfRecommend);
		}
	}

	public static String getSelfRecommend() {
		return PreferenceStore.getString(AppUtils.getContext(),
				selfRecommendKey);
	}

	private static String shipPriceKey = "key_shipprice";

	private static String shipTimeKey = "key_shiptime";

	private static String recTimeKey = "key_rectime";

	private static String userTagKey = "key_usertag";

	/**
	 * 登录状态：0 已登录，1 未登录
	 */
	public static void setLoginState(int state) {
		PreferenceStore.setInt(AppUtils.getContext(), isLoginKey, state);
	}

	/**
	 * Defaults to 1, so the user counts as logged out until a state is saved.
	 */
	public static int getLoginState() {
		return PreferenceStore.getInt(AppUtils.getContext(), isLoginKey,
				1);
	}

	/**
	 * 我的购物车的开关
	 * @param context
	 */
	public static boolean isMyCartSwitchOn(Context context) {
        String myCartSwitch = AppConfigCenter.getConfigField("personal", "my_cart_switch");
        // The switch is on only when the config value is exactly "1"; a missing or any other value
        // turns it off.
        return "1".equals(myCartSwitch);
	}

	public static String getWduss() {
		// Reads and parses the stored user JSON on every call.
		return getUserInfo(AppUtils.getContext()).wduss;
	}

	public static String getWdUserId() {
		return getUserInfo(AppUtils.getContext()).wdUserID;
	}

	/**
	 * 判断用户是否已经登录
	 */
	public static boolean isLoggedIn(){
		return AuthorityUtils.getLoginState() == 0;
	}

	public static void startLoginActivity(final Context context,
			int messageFrom) {
		// 开启登录页面
		Intent intent = new Intent(context, MainAccountLoginActivity.class);
		intent.putExtra("message_from", messageFrom);
		context.startActivity(intent);
	}

	public static void startMobileInput(Activity activity) {
		Intent intent = new Intent(activity, InputMobileNumberActivity.class);
		intent.putExtra("type", 1);
		// Opens the mobile-number page with type 1 and request code 0, so the result comes back to
		// this activity.
		activity.startActivityForResult(intent, 0);
	}

	public static void onLogin(Context context, String syncFlag) {
		// 登录完成后发送一个广播来统一处理登录之后的操作
		Intent intent = new Intent();
		// Receivers of this local broadcast handle any follow-up work after login; the stored
		// state is set to 0 right after sending.
		intent.setAction("com.fenvolin.haitao.login_success");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		UiUtils.getLocalBroadcastManager(context).sendBroadcast(intent);

		setLoginState(0);
	}

	public static void onLogout(Context context, String syncFlag) {
		Intent intent = new Intent();
		intent.setAction("com.fenvolin.haitao.logout_success");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		UiUtils.getLocalBroadcastManager(context).sendBroadcast(intent);

		// The user id, token and GUID keys are left as they are; only the profile JSON, recommend
		// text and signature are blanked. They are written directly because the setters skip empty
		// values.
		setLoginState(1);
		PreferenceStore.setString(context, "fenvolin_userinfo", "");
		PreferenceStore.setString(AppUtils.getContext(), selfRecommendKey, "");
		PreferenceStore.setString(AppUtils.getContext(), signatureKey, "");
		// Cookies are cleared unless the flag is exactly "login_sync_keep_cookie", and a null flag
		// clears them too.
		if (syncFlag == null
				|| !syncFlag.equals("login_sync_keep_cookie")) {
			CookieUtils.clearCookies(context);
		}
	}

	public static void saveUserInfo(Context context, FenvolinUserInfo userInfo) {
		if (userInfo != null) {
			try {
				String errorMsg = null;
				// A missing id or a passUpdated of 0 only builds a diagnostic string. The user
				// info is saved below in every non-null case, and errors in this block are printed
				// without stopping the save.
				if (TextUtils.isEmpty(userInfo.userID)) {
					errorMsg = "empty user id";
				} else if (userInfo.passUpdated == 0) {
					errorMsg = "no password";
				}
				if (!TextUtils.isEmpty(errorMsg)) {
					getUserInfo(context);

					StringBuilder sb = new StringBuilder();
					StackTraceElement[] stackTrace = Thread.currentThread()
							.getStackTrace();
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					sb.append(sdf.format(System.currentTimeMillis()));
					for (StackTraceElement stackTraceElement : stackTrace) {
						sb.append(stackTraceElement.getClassName())
								.append(",")
								.append(stackTraceElement.getMethodName())
								.append(",file:")
								.append(stackTraceElement.getFileName())
								.append(",line:")
								.append(stackTraceElement.getLineNumber())
								.append("\n");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			PreferenceStore.setString(context, "fenvolin_userinfo",
					userInfo.toJson());
		}
	}

	public static FenvolinUserInfo getUserInfo(Context context) {
		return FenvolinUserInfo.parse(
				PreferenceStore.getString(context, "fenvolin_userinfo"), false);
	}

	public static void savePostage(Context context, ShopDetailData.Postage foreignPostageBean) {
		// Passing null stores an empty string in place of the saved postage.
		if(foreignPostageBean == null){
			PreferenceStore.setString(context, "haitao_PostageBean", "");
		}else{
			PreferenceStore.setString(context, "haitao_PostageBean", foreignPostageBean.toJson());
		}
	}
	
	public static ShopDetailData.Postage getPostage(Context context) {
		return ShopDetailData.Postage.parse((
				PreferenceStore.getString(context, "haitao_PostageBean")));
	}

	public static void saveDeliveryTime(Context context, ShopDetailData.DeliveryTime deliveryTime) {
		if(deliveryTime == null){
			PreferenceStore.setString(context, "haitao_DeliveryTimeBean", "");
		}else{
			PreferenceStore.setString(context, "haitao_DeliveryTimeBean", deliveryTime.toJson());
		}
	}
	
	public static ShopDetailData.DeliveryTime getDeliveryTime(Context context) {
		// Reads the stored string twice: once for the warning log, once to parse it.
		LOG.warn("getDeliveryTimeBean:"+PreferenceStore.getString(context, "haitao_DeliveryTimeBean"));
		return ShopDetailData.DeliveryTime.parse((
				PreferenceStore.getString(context, "haitao_DeliveryTimeBean")));
	}

	public static void saveReceiveTime(Context context, ShopDetailData.ReceiveTime deliveryTime) {
		if(deliveryTime == null){
			PreferenceStore.setString(context, "haitao_ReceiveTimeBean", "");
		}else{
			PreferenceStore.setString(context, "haitao_ReceiveTimeBean", deliveryTime.toJson());
		}
	}
	
	public static ShopDetailData.ReceiveTime getReceiveTime(Context context) {
		return ShopDetailData.ReceiveTime.parse((
				PreferenceStore.getString(context, "haitao_ReceiveTimeBean")));
	}

	public static void saveCountryCode(Context context, String code){
		// Stored as given, with no empty check, so null or "" overwrite the saved code.
		PreferenceStore.setString(context, "haitao_user_countryCode", code);
	}
	public static String getCountryCode(Context context){
		return PreferenceStore.getString(context, "haitao_user_countryCode");
	}

}
