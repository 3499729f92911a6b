/*
 * Receives the reply to the client config request: a successful body goes to
 * ClientConfigLoader.saveConfig, which stores and applies it.
 */
package com.fenvolin.lib.im;

import android.content.Context;

import com.fenvolin.net.handler.StringResponseHandler;
import com.fenvolin.net.request.HttpRequest;

import org.apache.http.Header;

final class ClientConfigCallback extends StringResponseHandler {
	
	final String config;
	final Context context;
	
	ClientConfigCallback(Context context, String config) {
		this.context = context;
		this.config = config;
	}
	
	@Override
	public void onSuccess(HttpRequest request, int status, Header[] headers,
			String response) {
		ClientConfigLoader.saveConfig(this.context, response);
	}

	@Override
	public void onFailure(HttpRequest request, int status, Header[] headers,
			String response, Throwable e) {
		// On failure, the config string cached before the request is applied instead. If that
		// string is empty, parseConfig yields null and nothing changes.
		ClientConfigLoader.applyConfig(this.config);
		logger.warn("update client config error", e);
	}
}
