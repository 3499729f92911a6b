/*
 * Singleton entry point for reporting. report passes an EventBuilder's live map to an
 * AnalysisEventReporter, which is created on the first getInstance call using ImClient's context.
 * reportError sends a type and message pair straight through AnalysisAgent.
 */
package com.fenvolin.lib.im.report;

import android.content.Context;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.lib.im.ImClient;

import java.util.HashMap;
import java.util.Map;

public class ImEventReporter{

	private static ImEventReporter instance;
	private EventReporter reporter;
	
	public static ImEventReporter getInstance(){
		if(instance == null){
			instance = new ImEventReporter();
			instance.initReporter(ImClient.getInstance().getContext());
		}
		
		return instance;
	}
	
	private ImEventReporter() {
	}
	
	public void report(EventBuilder builder){
		Map<String, String> params = builder.getParams();
		reporter.report(params);
	}
	
	public void reportError(String type,String errorMessage){
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("errorMessage", errorMessage);
		// Any exception from the send is caught and dropped, so error reporting never passes a
		// failure back to the caller.
		try {
			AnalysisAgent.sendEvent(ImClient.getInstance().getContext(), "0", 1, "nojq4zxxcksxwvhnas", params);
		} catch (Exception e) {
		}
	}
	/**
	 * 初始化上报
	 * 
	 */
	private void initReporter(Context context) {
		//初始化分析SDK上报类
		reporter = new AnalysisEventReporter(context);
	}
}
