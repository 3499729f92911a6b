/*
 * Collects event fields into one HashMap through chained setters. The four setters fill the exact
 * keys AnalysisEventReporter requires, and addParams merges extra entries.
 */
package com.fenvolin.lib.im.report;

import java.util.HashMap;
import java.util.Map;

public class EventBuilder {

	private Map<String, String> params;

    public EventBuilder() {
    	params = new HashMap<String, String>();
    }

    public EventBuilder setId(String id){
    	params.put("id", id);
		return this;
    }
    
    /**
     * Later puts overwrite earlier ones, so calling addParams after a setter can replace id,
     * eventid, title or viewpath. A null map is ignored.
     */
    public EventBuilder addParams(Map<String, String> map){
    	if(map != null){
    		params.putAll(map);
    	}
    	return this;
    }
    public EventBuilder setEventId(String eventId) {
        params.put("eventid", eventId);
        return this;
    }
    
    public EventBuilder setTitle(String title){
    	params.put("title", title);
    	return this;
    }
    
    public EventBuilder setViewPath(String viewPath){
    	params.put("viewpath", viewPath);
    	return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
    
}
