/*
 * Sends an event map through AnalysisAgent, but only after checking that id, eventid, title and
 * viewpath each map to a non-null value. The eventid value is pulled out of the map and passed as
 * its own argument.
 */
package com.fenvolin.lib.im.report;

import android.content.Context;

import com.fenvolin.lib.analysis.AnalysisAgent;

import java.util.Map;

/**
 * 分析SDK上报类
 *
 */
class AnalysisEventReporter extends EventReporter {

	private String[] requiredKeys = new String[]{"id","eventid","title","viewpath"};
	
	public AnalysisEventReporter(Context context) {
		super(context);
	}

    @Override
    public void report(Map<String, String> params) {
    	if(!hasRequiredKeys(params)){
    		throw new IllegalArgumentException("param is not whole，please check put params");
    	}
    	// The caller's map is changed in place, so after this call it no longer holds eventid.
    	String eventId = params.get("eventid");
    	params.remove("eventid");
        AnalysisAgent.sendEvent(context, eventId, "nojq4zxxcksxwvhnas", params);
    }

    
    private boolean hasRequiredKeys(Map<String, String> params){
    	boolean hasKeys = false;
    	for(String key : requiredKeys){
    		if(params.get(key) == null){
    			return hasKeys;
    		}
    	}
    	
    	hasKeys = true;
		return hasKeys;
    }
}
