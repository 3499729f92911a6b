/*
 * Checks the web-facing side of VapCore against the local gateway. requestByPath builds signed GET
 * URLs, and these are opened through the core's OkHttp client. loadFromUrl decides which URLs it
 * re-signs and how it carries their query over. interceptRequest serves WebView resources from the
 * network or from its cache, reports each load through the stat reporter, and releases the
 * connection when it leaves a response to the WebView. setUp takes the shared HttpDnsSettings and
 * starts the gateway; tearDown removes any stat reporter and stops the server.
 */
package com.qualator.network.vap.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebResourceResponse;

import com.jalnelix.vap.android.VapClient;
import com.jalnelix.vap.android.http.RequestInfo;
import com.jalnelix.vap.android.stat.StatRecord;
import com.jalnelix.vap.commonserver.CommonserverService;
import com.jalnelix.vap.commonserver.model.ReqAddCart;
import com.jalnelix.vap.commonserver.model.ReqBuyCart;
import com.qualator.network.vap.core.config.HttpDnsSettings;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import localserver.gateway.GatewayServer;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private GatewayServer server;
    /**
     * The shared settings whose public context carries the kduss login value sent with requests.
     */
    private HttpDnsSettings settings;

    @Before
    public void setUp() throws Exception {
        settings = GatewayTestSupport.settings;
        server = GatewayTestSupport.start();
    }

    @After
    public void tearDown() {
        VapClient.setStatReporter(null);
        server.stop();
    }

    @AfterClass
    public static void handOver() throws Exception {
        GatewayTestSupport.clearProxies();
    }

    /**
     * Copies the RequestInfo's URL and headers onto an OkHttp request and runs it synchronously on
     * the core client. It returns the status code, a space and the body, e.g. "200 <html...".
     * try-with-resources closes the response.
     */
    private static String get(RequestInfo info) throws Exception {
        Request.Builder b = new Request.Builder().url(info.getUrl());
        for (Map.Entry<String, String> h : info.getHeaders().entrySet()) {
            b.header(h.getKey(), h.getValue());
        }
        try (Response r = VapCore.getInstance().getClient().newCall(b.build()).execute()) {
            return r.code() + " " + r.body().string();
        }
    }

    @Test
    public void signedGetUrlOpensTheUsersCartPage() throws Exception {
        // Logs in as the user whose cart the page shows; the added item must be in the cart before
        // the page is loaded, hence the await.
        settings.getPublicContext().put("kduss", "kduss-1002");
        ReqAddCart add = new ReqAddCart();
        add.setItemId("30004");
        add.setSkuId("300041");
        add.setNum("3");
        GatewayTestSupport.Recorder<String> added = new GatewayTestSupport.Recorder<String>() { };
        VapCore.getInstance().getService(CommonserverService.class).addCart(add, added);
        added.await();

        // With a null body the call becomes a GET whose signed parameters travel in the edata
        // query, so it sends no content-type header.
        RequestInfo page = VapCore.getInstance().requestByPath("commonserver", "cart.myCart", "1.0", null);
        assertEquals("GET", page.getMethod());
        assertTrue(page.getUrl(), page.getUrl().startsWith(VapClient.httpsHost + "/com.fenvolin.haidai/commonserver/cart.myCart/1.0?edata="));
        assertNull(page.getHeaders().get("content-type"));
        String html = get(page);
        assertTrue(html, html.startsWith("200 "));
        // on sale: the sale's price
        assertTrue(html, html.contains("Snail Repair Cream (50ml) x 3 @ 99.00"));
        // 3 units at 99.00 come to 297.00.
        assertTrue(html, html.contains("Total 297.00"));
    }

    @Test
    public void signedGetUrlCarriesTheRequestAndAnswersWithoutLogin() throws Exception {
        ReqBuyCart buy = new ReqBuyCart();
        buy.setItemId("30001");
        buy.setSkuId("300012");
        buy.setNum(2);
        // The same signed URL is answered with 401 while no kduss is set, and renders the order
        // once a user is logged in.
        RequestInfo anonymous = VapCore.getInstance().requestByPath("commonserver", "order.createOrder", "1.0", buy);
        assertTrue(get(anonymous).startsWith("401 "));

        settings.getPublicContext().put("kduss", "kduss-1001");
        String html = get(VapCore.getInstance().requestByPath("commonserver", "order.createOrder", "1.0", buy));
        assertTrue(html, html.contains("Matcha KitKat 12 pack (24 pack) x 2"));
        // The total for quantity 2 is 172.00.
        assertTrue(html, html.contains("Total 172.00"));
    }

    @Test
    public void vapUrlIsSignedOnlyForTheGatewayHostAndFourPathSegments() {
        String base = "https://127.0.0.1:" + server.port();
        // The URL's own query is decoded and written again after edata: "from=a%20b" becomes
        // "from=a+b", followed by a trailing '&'.
        RequestInfo info = VapCore.getInstance().loadFromUrl(base + "/com.fenvolin.haidai/commonserver/cart.myCart/1.0?from=a%20b");
        assertNotNull(info);
        assertTrue(info.getUrl(), info.getUrl().contains("/commonserver/cart.myCart/1.0?edata="));
        assertTrue(info.getUrl(), info.getUrl().endsWith("&from=a+b&"));
        // A trailing slash after the version segment is still accepted.
        assertNotNull(VapCore.getInstance().loadFromUrl(base + "/com.fenvolin.haidai/commonserver/cart.myCart/1.0/"));
        // A host other than the gateway's yields null.
        assertNull(VapCore.getInstance().loadFromUrl("https://elsewhere.example/com.fenvolin.haidai/commonserver/cart.myCart/1.0"));
        // Only three path segments, with no app segment, so the URL is not treated as a VAP URL.
        assertNull(VapCore.getInstance().loadFromUrl(base + "/commonserver/cart.myCart/1.0"));
        assertNull(VapCore.getInstance().loadFromUrl(""));
    }

    /** A query value is taken decoded from the URL and encoded once: an encoded plus or percent stays as it was. */
    @Test
    public void vapUrlKeepsAnEncodedPlusAndPercentInItsQuery() {
        RequestInfo info = VapCore.getInstance().loadFromUrl("https://127.0.0.1:" + server.port()
                + "/com.fenvolin.haidai/commonserver/cart.myCart/1.0?q=1%2B1&off=5%25");
        assertNotNull(info);
        // %2B comes back as %2B and not as a space, so the decoded '+' is encoded once and not
        // read as form encoding.
        assertTrue(info.getUrl(), info.getUrl().contains("&q=1%2B1&"));
        assertTrue(info.getUrl(), info.getUrl().contains("&off=5%25&"));
    }

    /** A resource answered without a reason phrase (as over HTTP/2) is left to the WebView, its connection released. */
    @Test
    public void resourceWithABlankStatusMessageIsClosedAndLeftToTheWebView() throws Exception {
        // Backlog 1 on loopback; port 0 picks a free port.
        try (java.net.ServerSocket listener = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            Thread answer = new Thread(() -> {
                try (java.net.Socket socket = listener.accept()) {
                    java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
                    // Consumes the request headers up to the blank line that ends them.
                    while (!in.readLine().isEmpty()) {
                    }
                    // The status line has an empty reason phrase after "200 ", followed by a
                    // 4-byte CSS body.
                    socket.getOutputStream().write("HTTP/1.1 200 \r\nContent-Type: text/css\r\nContent-Length: 4\r\n\r\n.a{}".getBytes("ISO-8859-1"));
                    // Blocks so the server keeps the socket open; it returns once the client
                    // closes the connection.
                    in.readLine();
                } catch (Exception ignored) {
                }
            });
            answer.start();
            okhttp3.ConnectionPool pool = VapCore.getInstance().getCacheClient().connectionPool();
            // Empties the pool first, so the count checked below can only be this request's
            // connection.
            pool.evictAll();
            assertNull(VapCore.getInstance().interceptRequest("http://127.0.0.1:" + listener.getLocalPort() + "/static/blank.css", null));
            // One idle connection means the response was closed and its connection went back to
            // the pool.
            assertEquals(1, pool.idleConnectionCount());
            // Closing the pooled connection ends the server thread's blocked read, so the bounded
            // join can finish.
            pool.evictAll();
            answer.join(10000);
        }
    }

    @Test
    public void webViewResourceIsServedFromTheCacheOnTheSecondLoad() throws Exception {
        List<StatRecord> records = new ArrayList<StatRecord>();
        // Collects one StatRecord per load that interceptRequest reports.
        VapClient.setStatReporter(records::add);
        String css = "https://127.0.0.1:" + server.port() + "/static/cart.css";

        WebResourceResponse first = VapCore.getInstance().interceptRequest(css, null);
        assertEquals("text/css", first.getMimeType());
        assertEquals("UTF-8", first.getEncoding());
        // The data stream is read fully and closed by read before the second load.
        String body = read(first.getData());
        WebResourceResponse second = VapCore.getInstance().interceptRequest(css, null);
        assertEquals(body, read(second.getData()));
        assertTrue(body.contains(".total"));
        // The server saw the stylesheet only once, so the second response came from the cache.
        assertEquals(1, server.hits("/static/cart.css"));
        assertEquals(2, records.size());
        // The second load's record still reports httpCode 200 and the requested URL.
        assertEquals("200", records.get(1).get("httpCode"));
        assertEquals(css, records.get(1).get("url"));

        assertNull(VapCore.getInstance().interceptRequest("https://127.0.0.1:" + server.port() + "/static/missing.css", null));
        // The missing stylesheet yields null and a third record with netCode "23" and shouldCache
        // "true".
        assertEquals("23", records.get(2).get("netCode"));
        assertEquals("true", records.get(2).get("shouldCache"));
        assertNull(VapCore.getInstance().interceptRequest("https://127.0.0.1:" + server.port() + "/page.html", null));
        assertNull(VapCore.getInstance().interceptRequest("ftp://127.0.0.1/static/cart.css", null));
        // The HTML page and the ftp URL also yield null, but neither adds a record, so the count
        // stays 3.
        assertEquals(3, records.size());
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Stops at the first read that returns 0 or -1, then closes the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
