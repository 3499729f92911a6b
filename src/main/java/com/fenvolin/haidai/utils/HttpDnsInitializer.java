/*
 * Sets up the CoreDNS resolver. init starts it with the default client, passing true as the second
 * argument in debug or pre environments, turns on its cache, and then applies the on/off switch
 * from config.
 */
package com.fenvolin.haidai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.haidai.model.AndroidHttpDnsBean;
import com.qualator.configcenter.ConfigCenter;
import com.qualator.httpdns.core.CoreDNS;

public class HttpDnsInitializer {

	public static void init(Context context) {
		CoreDNS.getInstance().initWithDefaultClient(context, EnvUtils.isDebugMode() || EnvUtils.isPre());
		CoreDNS.getInstance().setCacheEnabled(true);
		refreshHttpDnsSwitch();
	}

	/**
	 * 刷新httpdns开关
	 * @return is enabled
	 */
	public static boolean refreshHttpDnsSwitch() {
		AndroidHttpDnsBean httpDnsBean = ConfigCenter.getInstance().getConfig("KDHttpDNS"
				, AndroidHttpDnsBean.class);
		// Enabled only when the KDHttpDNS config, its android part and its native string all exist
		// and that string equals "1"; any other case turns HTTP DNS off.
		boolean isEnabled = httpDnsBean != null && httpDnsBean.getAndroid() != null
				&& !TextUtils.isEmpty(httpDnsBean.getAndroid().getNativeStr())
				&& httpDnsBean.getAndroid().getNativeStr().equals("1");
		CoreDNS.getInstance().setHttpDnsEnabled(isEnabled);
		return isEnabled;
	}
}
