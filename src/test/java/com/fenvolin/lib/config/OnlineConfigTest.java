/*
 * Tests OnlineConfig.update and getValue against a local ConfigServer. Each test redirects the
 * static configUrl to that server and publishes a config by POSTing JSON to the same URL. It then
 * calls update, which returns whether a new config was stored and announced to the ConfigListener,
 * and getValue reads a key inside a group as a string. setUp and tearDown save and restore
 * configUrl so that the redirect does not outlive the test.
 */
package com.fenvolin.lib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import localserver.appbase.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The online config is fetched from the config host, stored, and read by group and key (the
 * application reads its image settings this way).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineConfigTest {

    private ConfigServer server;
    private String savedUrl;
    /**
     * Records each onConfigUpdated call. JUnit builds a new test instance per test, so the list
     * starts empty each time.
     */
    private final List<String> updates = new ArrayList<String>();
    private final ConfigListener listener = new ConfigListener() {
        @Override
        public void onConfigUpdated(Context context) {
            updates.add("updated");
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port, which the URL below then names.
        server = ConfigServer.start(0);
        savedUrl = OnlineConfig.configUrl;
        OnlineConfig.configUrl = "http://127.0.0.1:" + server.getPort() + "/appconfig";
    }

    @After
    public void tearDown() {
        OnlineConfig.configUrl = savedUrl;
        ConfigServer.stop();
    }

    private void publish(String json) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(OnlineConfig.configUrl).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        OutputStream out = conn.getOutputStream();
        out.write(json.getBytes(StandardCharsets.UTF_8));
        out.close();
        // Fails the test at once if the server did not take the config.
        assertEquals(200, conn.getResponseCode());
        conn.disconnect();
    }

    @Test
    public void fetchedConfigIsStoredAndReadByGroupAndKey() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        publish("{\"img_format\":{\"webp\":\"true\",\"resize\":false},\"wd_whitelist\":{\"switch\":\"1\"}}");

        assertTrue(OnlineConfig.update(app, listener));

        assertEquals("true", OnlineConfig.getValue(app, "img_format", "webp"));
        // A JSON boolean is read back as the string false.
        assertEquals("false", OnlineConfig.getValue(app, "img_format", "resize"));
        assertEquals("1", OnlineConfig.getValue(app, "wd_whitelist", "switch"));
        assertEquals("[updated]", updates.toString());
    }

    @Test
    public void anUnchangedConfigIsNotAnnouncedAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        publish("{\"img_format\":{\"webp\":\"true\"}}");
        assertTrue(OnlineConfig.update(app, listener));
        // A second update with nothing new published returns false and does not call the listener,
        // as the final count of two shows.
        assertFalse(OnlineConfig.update(app, listener));

        publish("{\"img_format\":{\"webp\":\"false\"}}");
        assertTrue(OnlineConfig.update(app, listener));
        assertEquals("false", OnlineConfig.getValue(app, "img_format", "webp"));
        assertEquals("[updated, updated]", updates.toString());
    }

    @Test
    public void missingGroupsKeysAndAnUnreachableHostGiveEmptyValues() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        publish("{\"img_format\":{\"webp\":\"true\"}}");
        OnlineConfig.update(app, listener);
        // A missing key and a missing group both give an empty string rather than null.
        assertEquals("", OnlineConfig.getValue(app, "img_format", "resize"));
        assertEquals("", OnlineConfig.getValue(app, "splash", "image"));

        ConfigServer.stop();
        // With the server stopped the fetch fails and update returns false, yet the value stored
        // earlier can still be read.
        assertFalse(OnlineConfig.update(app, listener));
        // the stored config stays
        assertEquals("true", OnlineConfig.getValue(app, "img_format", "webp"));
    }
}
