/*
 * Tests ConfigCenter against a local media server that acts as the config host: values are stored
 * on it by HTTP PUT, fetched by the center, and read back either as JSON or bound to a class. Each
 * test gets a fresh server on a free port. setUp must install the application context and the host
 * before any center is used. The second test shows that values stored by one instance are read by
 * a later one, even when the later fetch cannot reach the stopped server.
 */
package com.qualator.configcenter;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.fenvolin.lib.common.ContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import localserver.media.MediaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Config values: fetched from the config host, read back bound to a class, kept in the cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigCenterTest {
    private MediaServer server;
    private Application app;

    /**
     * Target type for the personal value; its field names match the JSON keys of that value, so
     * binding fills them by name.
     */
    public static class Personal {
        public String address_url;
        public int line_duration_days;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        // Port 0 lets the server pick a free port, which is read back to build the host URL.
        server = MediaServer.start(0);
        ConfigCenter.setHost("http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void valueIsFetchedAndRead() throws Exception {
        put("KDHttpDNS", "{\"android\":{\"nativeStr\":\"1\"}}");
        ConfigCenter center = ConfigCenter.getInstance();

        center.fetchConfig();
        JSONObject value = null;
        // fetchConfig returns before the value arrives, so the value is polled every 10 ms for up
        // to 300 tries, about three seconds; if it never comes, value stays null and the assertion
        // below fails with a NullPointerException.
        for (int i = 0; i < 300 && value == null; i++) {
            Thread.sleep(10);
            value = center.getConfig("KDHttpDNS", JSONObject.class);
        }

        assertEquals("1", value.getJSONObject("android").getString("nativeStr"));
    }

    @Test
    public void cacheOutlivesTheInstanceAndAFailedFetch() throws Exception {
        put("personal", "{\"address_url\":\"http://127.0.0.1/address\",\"line_duration_days\":7}");
        put("guid", "\"g-1\"");
        // Seeds the stored config by handing the server's whole /config answer straight to update
        // on an instance that is then dropped.
        new ConfigCenter(app).update(fetchAll());

        // With the server down the later fetch fails, so every read below must come from what the
        // first instance stored.
        server.stop();
        ConfigCenter later = new ConfigCenter(app);
        later.fetchConfig();
        Thread.sleep(300);

        Personal personal = later.getConfig("personal", Personal.class);
        assertEquals("http://127.0.0.1/address", personal.address_url);
        assertEquals(7, personal.line_duration_days);
        assertEquals("g-1", later.getConfig("guid", String.class));
        // A missing key, and a key whose value is a plain string that cannot bind to Personal,
        // both read as null.
        assertNull(later.getConfig("missing", Personal.class));
        assertNull(later.getConfig("guid", Personal.class));
        // Starts a new server so that tearDown has one to stop.
        server = MediaServer.start(0);
    }

    /**
     * Reads the server's whole config document as one UTF-8 string.
     */
    private String fetchAll() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/config").openConnection();
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        c.disconnect();
        return body;
    }

    private void put(String key, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/config/" + key).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // getResponseCode is what sends the buffered body; the server must accept the value with
        // 200.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
