package com.fenvolin.lib.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.util.CmpUtils;
import com.fenvolin.lib.track.Tracker;
import com.jalnelix.android.lib.ut.WDUT;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import localserver.analytics.AnalyticsServer;

/**
 * The analytics as the app drives them (AnalysisAgent.init, onResume, sendEvent, a crashing
 * thread), against the replacement collection server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalysisAgentTest {

    private static final String EVENTS = "/uas/uas_di_trans/upload.do";
    private static final String CRASHES = "/uas/uas_rt_crash/upload.do";

    private static long carriedUptime;

    private AnalyticsServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The collection URLs are fixed when first read: point them here first, then listen on
        // the port they name (another test may have fixed them already).
        try (ServerSocket free = new ServerSocket(0)) {
            CmpUtils.collectHost = "127.0.0.1:" + free.getLocalPort();
        }
        server = AnalyticsServer.start(new URL(Constants.RequestUrl.REQUEST_URL_REPORT).getPort());
        // a fresh start as far as the switch and the report intervals go (each test starts the
        // clock anew)
        StatisticsConfigManager.mSwitchModel = null;
        // the analytics run on across the tests like one process, but Robolectric starts each
        // test's clock anew: carry it on, or the delayed periodic flush would not come due
        long now = SystemClock.uptimeMillis();
        if (carriedUptime > now) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(carriedUptime - now));
        }
        ReportPolicy.mFailCountMap.clear();
        ReportPolicy.mLastReportTimeMap.clear();
        app = RuntimeEnvironment.getApplication();
        AnalysisAgent.init(app, false);
    }

    @After
    public void tearDown() {
        carriedUptime = SystemClock.uptimeMillis();
        AnalyticsServer.stop();
    }

    @Test
    public void eventsSentThroughTheAgentArriveAtTheCollectorAsOneBatch() throws Exception {
        startWithReportingOn();

        String page = "page-" + UUID.randomUUID();
        // batch events wait in the database; an instant one sends everything that waits
        for (int i = 0; i < 3; i++) {
            AnalysisAgent.sendEvent(app, "10001", AnalysisLog.POLICY_BATCH, "test-key", event(page, i));
        }
        AnalysisAgent.sendEvent(app, "10001", AnalysisLog.POLICY_INSTANT, "test-key", event(page, 3));

        List<JSONObject> events = waitForEvents(page, 4);
        JSONObject first = events.get(0);
        assertEquals("event", first.getString("action"));
        assertEquals("10001", first.getString("evid"));
        assertEquals("test-key", first.getString("appKey"));
        List<String> numbers = new ArrayList<String>();
        for (JSONObject event : events) {
            numbers.add(event.getJSONObject("params").getJSONObject("more").getString("n"));
        }
        java.util.Collections.sort(numbers);
        assertEquals(java.util.Arrays.asList("0", "1", "2", "3"), numbers);
        // they went batched (the periodic flush may take the first ones before the instant event
        // sends the rest), with the device identity in the header
        AnalyticsServer.Upload batch = null;
        for (AnalyticsServer.Upload upload : server.getUploads(EVENTS)) {
            if (eventsOf(upload, page).size() >= 2) {
                batch = upload;
            }
        }
        assertTrue("a batch of several events", batch != null);
        assertFalse(batch.header.optString("suid").isEmpty());
    }

    @Test
    public void aClickCommittedThroughWdutIsReportedAsAnEvent() throws Exception {
        startWithReportingOn();

        String page = "click-" + UUID.randomUUID();
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", page);
        WDUT.commitClickEvent("buy_button", params);
        // clicks go with the next batch; an instant event sends it
        AnalysisAgent.sendEvent(app, "10003", AnalysisLog.POLICY_INSTANT, "test-key", event("flush-" + page, 0));
        // should a report have gone out in the last 10 s, the periodic flush sends it, as in a
        // running app (Robolectric ends that cycle after each test: one flush starts it again)
        AnalysisThread.getInstance().checkActive();

        JSONObject click = waitForEvents(page, 1).get(0);
        assertEquals("2101", click.getString("evid"));
        assertEquals("buy_button", click.getJSONObject("params").getJSONObject("more").getString("event_name"));
    }

    @Test
    public void aTrackedActionIsReportedAsAnEvent() throws Exception {
        startWithReportingOn();

        String page = "track-" + UUID.randomUUID();
        TrackEvent share = new TrackEvent();
        share.setId(page);
        share.setAction("SHARE");
        share.setLabel("wechat");
        share.setTime(1234L);
        Tracker.getInstance().configure(app, share);
        AnalysisAgent.sendEvent(app, "10003", AnalysisLog.POLICY_INSTANT, "test-key", event("flush-" + page, 0));

        JSONObject event = waitForEvents(page, 1).get(0);
        assertEquals("SHARE", event.getString("evid"));
        JSONObject more = event.getJSONObject("params").getJSONObject("more");
        assertEquals("wechat", more.getString("label"));
        assertEquals("1234", more.getString("time"));
    }

    @Test
    public void aListKeepsItsOwnScrollListenerWhenItsRowsAreBound() {
        AnalysisAgent.init(app, true);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
        ListView list = new ListView(screen.get());
        list.setAdapter(new ArrayAdapter<String>(screen.get(), android.R.layout.simple_list_item_1, Collections.nCopies(100, "row")));
        final int[] first = {-1};
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                first[0] = firstVisibleItem;
            }
        });
        screen.get().setContentView(list);
        screen.start().resume().visible();

        list.setSelection(50);
        ShadowLooper.idleMainLooper();
        assertEquals(50, first[0]);
    }

    private static Map<String, String> event(String page, int n) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", page);
        params.put("n", String.valueOf(n));
        return params;
    }

    @Test
    public void aCrashIsStoredWhenItCannotBeSentAndReportedLater() throws Exception {
        startWithReportingOn();
        int port = server.getPort();
        AnalyticsServer.stop();

        String message = "boom-" + UUID.randomUUID();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException(message);
        }, "crashing");
        crashing.start();
        crashing.join();

        File crashDir = new File(ContextHolder.getLogDirectory(app), ".analysis_crash");
        waitUntil(() -> listFiles(crashDir).length >= 1, "the crash is kept in a file");

        server = AnalyticsServer.start(port);
        // the analytics thread's periodic flush (every 20 s) sends it once 10 s have passed since
        // the failed report; Robolectric empties background queues after each test, which ends
        // that cycle in all but the first test, so one flush starts it again
        AnalysisThread.getInstance().checkActive();
        // crashes of other tests' threads in this JVM may be reported beside it
        waitUntil(() -> reportedCrash(message) != null, "the crash is reported");

        JSONObject crash = reportedCrash(message);
        assertEquals("java.lang.IllegalStateException", crash.getString("crashtype"));
        assertTrue(crash.getString("report").contains(message));
        waitUntil(() -> listFiles(crashDir).length == 0, "the reported crash file is deleted");
    }

    private JSONObject reportedCrash(String message) throws Exception {
        for (AnalyticsServer.Upload upload : server.getUploads(CRASHES)) {
            JSONArray reports = new JSONArray(upload.body.getString("reports"));
            for (int i = 0; i < reports.length(); i++) {
                JSONObject crash = new JSONObject(reports.getString(i));
                if (message.equals(crash.optString("crashinfo"))) {
                    return crash;
                }
            }
        }
        return null;
    }

    @Test
    public void theRemoteSwitchTurnsReportingOff() throws Exception {
        server.setSwitches(0, 0, 0);
        AnalysisAgent.onResume(app, "test-key");
        waitUntil(StatisticsConfigManager::isConfigReady, "the config is loaded");
        assertFalse(StatisticsConfigManager.isReportSwitchOpen());

        String dropped = "off-" + UUID.randomUUID();
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", dropped);
        AnalysisAgent.sendEvent(app, "10002", AnalysisLog.POLICY_INSTANT, "test-key", params);

        // switched on again, an instant event goes out at once, and the one sent while off never
        server.setSwitches(1, 1, 0);
        StatisticsConfigManager.mSwitchModel = null;
        AnalysisAgent.onResume(app, "test-key");
        waitUntil(StatisticsConfigManager::isReportSwitchOpen, "the switch is on");
        String marker = "on-" + UUID.randomUUID();
        params.put("id", marker);
        AnalysisAgent.sendEvent(app, "10002", AnalysisLog.POLICY_INSTANT, "test-key", params);
        waitForEvents(marker, 1);
        assertTrue(eventsOf(dropped).isEmpty());
    }

    private void startWithReportingOn() throws Exception {
        server.setSwitches(1, 1, 0);
        AnalysisAgent.onResume(app, "test-key");
        waitUntil(StatisticsConfigManager::isReportSwitchOpen, "the switch is on");
    }

    private List<JSONObject> waitForEvents(String page, int count) throws Exception {
        waitUntil(() -> eventsOf(page).size() >= count, count + " events of " + page + " arrive");
        return eventsOf(page);
    }

    private List<JSONObject> eventsOf(String page) throws Exception {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (AnalyticsServer.Upload upload : server.getUploads(EVENTS)) {
            result.addAll(eventsOf(upload, page));
        }
        return result;
    }

    private static List<JSONObject> eventsOf(AnalyticsServer.Upload upload, String page) throws Exception {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject content : contents(upload)) {
            JSONObject params = content.optJSONObject("params");
            if (params != null && page.equals(params.optString("id"))) {
                result.add(content);
            }
        }
        return result;
    }

    /** The logs of an upload: "content" is one log, or an array of them. */
    private static List<JSONObject> contents(AnalyticsServer.Upload upload) throws Exception {
        List<JSONObject> result = new ArrayList<JSONObject>();
        Object content = upload.body.opt("content");
        if (content instanceof JSONArray) {
            JSONArray array = (JSONArray) content;
            for (int i = 0; i < array.length(); i++) {
                result.add(new JSONObject(array.getString(i)));
            }
        } else if (content != null) {
            result.add(new JSONObject(content.toString()));
        }
        return result;
    }

    private static File[] listFiles(File dir) {
        File[] files = dir.listFiles();
        return files == null ? new File[0] : files;
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Waits (30 s at most; a report goes 10 s after the last at the earliest) while the app's time runs on: 11 s of it every second, so that
     * reports held back by their interval and the periodic flush (every 20 s) come due.
     */
    private static void waitUntil(Condition condition, String what) throws Exception {
        long start = System.nanoTime();
        long end = start + Duration.ofSeconds(30).toNanos();
        int step = 0;
        while (!condition.holds()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting until " + what);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            if (++step % 20 == 0) {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
            }
        }
    }
}
