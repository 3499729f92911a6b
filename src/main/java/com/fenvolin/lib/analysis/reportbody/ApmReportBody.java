/*
 * Builds one APM report as JSON: the APM action, the event id as "evid", the build time as
 * "timestamp", and each parameter as a top-level field.
 */
package com.fenvolin.lib.analysis.reportbody;

import com.fenvolin.lib.analysis.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A performance (APM) record: its event id (see APMId) and figures.
 */
public class ApmReportBody implements IReportBody {

    private final String mEventId;
    private final Map<String, String> mParams;

    public ApmReportBody(String eventId, Map<String, String> params) {
        this.mEventId = eventId;
        this.mParams = params;
    }

    @Override
    public String getEventId() {
        return mEventId;
    }

    @Override
    public JSONObject getReportJsonData() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", Constants.ReportAction.ACTION_APM);
            json.put("evid", mEventId);
            // The time is taken when the JSON is built, not when the body was made, so each call
            // gives a new value.
            json.put("timestamp", System.currentTimeMillis());
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    // Null and empty keys are skipped; params are put last, so one named action,
                    // evid or timestamp overwrites that field.
                    if (entry.getKey() != null && entry.getKey().length() > 0) {
                        json.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (JSONException e) {
            // keys are never null
        }
        return json;
    }
}
