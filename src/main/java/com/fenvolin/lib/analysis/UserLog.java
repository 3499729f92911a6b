/*
 * A single event record whose content is the report body's JSON passed through
 * CommonUtil.hideInfo, stamped with its creation time, event id and report policy. toJson and
 * toString both work from that stored content.
 */
package com.fenvolin.lib.analysis;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.reportbody.IReportBody;
import com.fenvolin.lib.analysis.util.CommonUtil;

import org.json.JSONObject;

public class UserLog extends AnalysisLog {
    private static final Logger logger = CommonUtil.getDefaultLogger();
    public long date;
    public String content;
    public String eventId;
    public int reportPolicy = 1;

    public UserLog() {}

    /**
     * If the body yields no JSON, content stays null and toJson later returns an empty string.
     */
    public UserLog(IReportBody reportBody,int reportPolicy) {
        JSONObject json = reportBody.getReportJsonData();
        if(json != null) {
            content = CommonUtil.hideInfo(json.toString());
        }
        this.reportPolicy = reportPolicy;
        this.date = System.currentTimeMillis();
        this.eventId = reportBody.getEventId();
    }

    /**
     * Parses content again and adds the date field; empty content and a parse failure both give an
     * empty string, the failure after logging.
     */
    public String toJson() {
        try {
            if(!TextUtils.isEmpty(content)) {
                JSONObject json = new JSONObject(content);
                json.put("date", date);
                return json.toString();
            }
        } catch (Exception e) {
            logger.e("append date params error:" + e);
        }
        return "";
    }

    @Override
    public String toString() {
        return "reportPolicy:" + reportPolicy + ", content:" + CommonUtil.revealInfo(content);
    }
}
