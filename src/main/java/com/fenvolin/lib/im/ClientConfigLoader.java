/*
 * Loads the IM client config and caches it in ImHelper's store, together with the time of the last
 * check. loadConfig reads the cache. fetchConfig either applies the cached text at once, when it
 * was checked within the last ten minutes, or requests it over HTTP. ClientConfigCallback then
 * saves and applies the reply, or falls back to the cached text. applyConfig parses the text and
 * turns on the new emoji set when icon_edition is 1.
 */
package com.fenvolin.lib.im;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.im.emoji.EmojiManager;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.HttpClientFactory;
import com.fenvolin.net.request.UrlRequest;

import org.json.JSONObject;

/**
 * 客户端配置获取器
 */
public class ClientConfigLoader {
	
	private static final Logger2 log = ImHelper.getLogger();
	
	public static void loadConfig(Context context) {
		String config = ImHelper.getCachedStore().getString("im_client_config");
		if (TextUtils.isEmpty(config)) {
			// An empty cache sets isQuick, which skips the ten-minute throttle, so the first run
			// always goes to the network.
			fetchConfig(context, config, true);
		} else {
			fetchConfig(context, config, false);
		}
	}
	
	private static void fetchConfig(Context context, String config, boolean isQuick) {
		if (!isQuick) {
			long lastCheckTime = ImHelper.getCachedStore().getLong("clent_config_last_check_time");
			// 10 * 60 * 1000 is 600000 ms. Math.abs also counts a stored time up to ten minutes in
			// the future as recent.
			if (Math.abs(System.currentTimeMillis() - lastCheckTime) < 10 * 60 * 1000) {
				applyConfig(config);
				return;
			}
		}
		
		UrlRequest request = new UrlRequest(context, "http://127.0.0.1:18085/client_conf.json");
		HttpClientFactory.execute(request, new ClientConfigCallback(context, config));
	}

	static void saveConfig(Context context, String config) {
		if (!TextUtils.isEmpty(config)) {
			ImHelper.getCachedStore().putString("im_client_config", config);
			ImHelper.getCachedStore().putLong("clent_config_last_check_time", System.currentTimeMillis());
			log.error("obtain client config success:[" + config + "]");
			applyConfig(config);
		}
	}

	static void applyConfig(String config) {
		ClientConfig cc = parseConfig(config);
		if (cc != null) {
			EmojiManager.getInstance().setUseNewEmoji(cc.iconEdition == 1);
		}
	}
	
	private static ClientConfig parseConfig(String config) {
		ClientConfig cc = null;
		if (!TextUtils.isEmpty(config)) {
			try {
				cc = new ClientConfig();
				// Strips a callback wrapper such as im_jsonconf_callback({...}) down to {...}. Bad
				// JSON or a missing config object is caught and still returns a ClientConfig with
				// the default iconEdition 1. An absent icon_edition key gives 0.
				config = config.replaceAll("im_jsonconf_callback\\(", "")
						.replaceAll("callback\\(", "");
				if(config.endsWith(")")){
					config = config.substring(0, config.length() - 1);
				}
				JSONObject json = new JSONObject(config);
				cc.iconEdition = json.getJSONObject("config").optInt(
						"icon_edition");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cc;
	}

}
