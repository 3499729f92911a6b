/*
 * Checks the report rules against a real SQLite table and ReportPolicy's static maps.
 * optionUserLogList picks the unreported rows a report takes, checkReportPolicy says whether a URL
 * may report now, and UrlParser splits query parameters.
 */
package com.fenvolin.lib.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolin.lib.analysis.database.AnalysisDatabaseOpenHelper;
import com.fenvolin.lib.analysis.util.UrlParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The rules that decide when stored logs go out: which rows a report takes, and how long a URL
 * waits after a report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportRulesTest {

    @Test
    public void batchLogsWaitForTwentyOrARealTimeLog() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new AnalysisDatabaseOpenHelper(app).getWritableDatabase();
        ReportHelper helper = ReportHelper.getInstance(app);

        // Nineteen batch rows are not enough: the selection returns nothing until a twentieth
        // arrives.
        insert(db, 19, AnalysisLog.POLICY_BATCH);
        assertTrue(helper.optionUserLogList(db, "report_status=0").isEmpty());

        insert(db, 1, AnalysisLog.POLICY_BATCH);
        assertEquals(20, helper.optionUserLogList(db, "report_status=0").size());

        // The table is emptied again so that the instant row alone decides. Two batch rows plus
        // one instant row give all three, with the instant one first.
        db.delete("analysis", null, null);
        insert(db, 2, AnalysisLog.POLICY_BATCH);
        long realTime = insert(db, 1, AnalysisLog.POLICY_INSTANT);
        List<UserLog> logs = helper.optionUserLogList(db, "report_status=0");
        assertEquals(3, logs.size());
        assertEquals(realTime, logs.get(0).id);
    }

    @Test
    public void aUrlWaitsAfterAReportAndGivesUpAfterElevenFailures() {
        // A fresh URL on each run, so that entries other tests left in the static maps do not
        // count.
        String url = "http://127.0.0.1/" + UUID.randomUUID();
        assertTrue(ReportPolicy.checkReportPolicy(url));

        ReportPolicy.onReportSuccess(url);
        assertFalse(ReportPolicy.checkReportPolicy(url));

        for (int i = 0; i < 11; i++) {
            ReportPolicy.onReportFail(url);
        }
        // Setting the last report time to zero puts the wait long past, so the refusal that
        // follows comes from the eleven failures alone. After a success the URL is allowed again.
        ReportPolicy.mLastReportTimeMap.put(url, 0L);
        assertFalse(ReportPolicy.checkReportPolicy(url));

        ReportPolicy.onReportSuccess(url);
        ReportPolicy.mLastReportTimeMap.put(url, 0L);
        assertTrue(ReportPolicy.checkReportPolicy(url));
    }

    @Test
    public void aParameterValueKeepsItsEqualsSigns() {
        // The edata value ends in an equals sign that must survive the split, and a name without
        // one maps to an empty string.
        Map<String, String> params = UrlParser.getParams("http://127.0.0.1/api?rmethod=cart.add&edata=eyJpZCI6MX0=&a");
        assertEquals("eyJpZCI6MX0=", params.get("edata"));
        assertEquals("cart.add", params.get("rmethod"));
        assertEquals("", params.get("a"));
    }

    /**
     * Returns the row id of the last insert, or -1 when count is zero. Each row is inserted
     * unreported, with the given policy.
     */
    private static long insert(SQLiteDatabase db, int count, int policy) {
        long id = -1;
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put("data_content", "{\"evid\":\"1\"}");
            values.put("date", System.currentTimeMillis());
            values.put("report_status", 0);
            values.put("report_policy", policy);
            id = db.insert("analysis", null, values);
        }
        return id;
    }
}
