/*
 * Turns a server response into a SwitchModelConfig. Three integer switches are read from the
 * "result" object, and each entry of its "apm" array becomes a StatsConfig stored under that
 * entry's "key".
 */
package com.fenvolin.lib.analysis.parser;

import com.fenvolin.lib.analysis.StatsConfig;
import com.fenvolin.lib.analysis.SwitchModelConfig;
import com.fenvolin.lib.analysis.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSwitchJsonParser {

	public SwitchModelConfig parseResponse(JSONObject response)
			throws JSONException {
		JSONObject jsonObj = response.optJSONObject("result");
		SwitchModelConfig model = new SwitchModelConfig();
		model.autoReportSwitch = JsonUtils.getJsonInt(jsonObj,
				"autoreport_switch");
		model.sdkSwitch = JsonUtils.getJsonInt(jsonObj, "sdk_switch");
		model.crashSwitch = JsonUtils.getJsonInt(jsonObj, "crash_switch");

		JSONArray performanceArr = JsonUtils.getJsonArray(jsonObj, "apm");
		int length = performanceArr.length();
		for (int i = 0; i < length; i++) {
			// getJSONObject throws JSONException when an element is not an object, and that
			// exception propagates out of parseResponse.
			JSONObject item = performanceArr.getJSONObject(i);
			StatsConfig statsConfig = new StatsConfig();
			statsConfig.level = JsonUtils.getJsonInt(item, "level");
			statsConfig.isOpen = JsonUtils.getJsonBoolean(item, "isOpen");
			// The sample rate is read from the field spelled "simpleRate", so the server payload
			// must use that exact name.
			statsConfig.sampleRate = JsonUtils.getJsonInt(item, "simpleRate");
			model.apmConfigMap.put(JsonUtils.getJsonString(item, "key"), statsConfig);
		}

		return model;
	}

}
