/*
 * Drives the network layer end to end against a local NetServer started once for the class on a
 * free port. Most tests build a UrlRequest, run it through HttpClientFactory.execute with a
 * Recorder, and block on the Recorder's latch until onFinish. Then they check the parsed JSON or
 * the NetError, along with attributes the request stores, such as request_result and retry_count.
 * The other tests cover a refused connection with its retries, gzip and redirects, quoted charset
 * parsing, and an encrypted synchronous post.
 */
package com.fenvolin.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.fenvolin.net.error.NetError;
import com.fenvolin.net.excepiton.RequestError;
import com.fenvolin.net.handler.JsonResponseHandler2;
import com.fenvolin.net.handler.StringResponseHandler;
import com.fenvolin.net.request.BaseRequest2;
import com.fenvolin.net.request.HttpRequest;
import com.fenvolin.net.request.UrlRequest;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localserver.net.NetServer;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {
    /**
     * Base URL of the local server, set once in startServer and shared by all tests.
     */
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port, which is read back for the URL.
        NetServer.start(0);
        base = "http://127.0.0.1:" + NetServer.getPort();
    }

    @AfterClass
    public static void stopServer() {
        NetServer.stop();
    }

    /** Collects what a JSON handler is told, and lets the test wait for the end of the request. */
    static class Recorder extends JsonResponseHandler2 {
        /**
         * Released once in onFinish; await waits up to 20 seconds and fails the test otherwise.
         */
        final CountDownLatch finished = new CountDownLatch(1);
        /**
         * Callback fields are read by the test thread after the latch; the synchronized list and
         * volatile fields keep those reads seeing the callbacks' writes.
         */
        final List<RequestError> retries = Collections.synchronizedList(new ArrayList<RequestError>());
        volatile JSONObject response;
        volatile NetError error;

        @Override
        public void onSuccess(HttpRequest request, Header[] headers, JSONObject response) {
            this.response = response;
        }

        @Override
        public void onFailure(HttpRequest request, Header[] headers, NetError error) {
            // The base handler's own failure handling still runs before the error is recorded.
            super.onFailure(request, headers, error);
            this.error = error;
        }

        @Override
        public void onRetry(RequestError error) {
            retries.add(error);
        }

        @Override
        public void onFinish() {
            finished.countDown();
        }

        Recorder await() throws InterruptedException {
            assertTrue("request did not finish", finished.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    private Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void jsonRequestSucceedsAndApiErrorFails() throws Exception {
        UrlRequest request = new UrlRequest(context(), base + "/api/json");
        request.addParam("item", "42");
        Recorder ok = new Recorder();
        HttpClientFactory.execute(request, ok);
        ok.await();
        assertNull(ok.error);
        assertEquals("42", ok.response.getJSONObject("result").getString("item"));
        // The request records its outcome as an attribute: "0" after a success, "1" after an HTTP
        // error status.
        assertEquals("0", request.getAttribute("request_result"));

        UrlRequest failing = new UrlRequest(context(), base + "/api/json");
        // These parameters ask the local server to answer with an API-level error. The expected
        // failure keeps the given code and reason, with error type "server".
        failing.addParam("status_code", "100002");
        failing.addParam("status_reason", "too many replies");
        Recorder fail = new Recorder();
        HttpClientFactory.execute(failing, fail);
        fail.await();
        assertNull(fail.response);
        assertEquals(100002, fail.error.getCode());
        assertEquals("too many replies", fail.error.getMessage());
        assertEquals("server", fail.error.getErrorType());
    }

    @Test
    public void httpErrorStatusIsAFailureWithItsCode() throws Exception {
        UrlRequest request = new UrlRequest(context(), base + "/api/status");
        request.addParam("code", "404");
        Recorder recorder = new Recorder();
        HttpClientFactory.execute(request, recorder);
        recorder.await();
        assertNull(recorder.response);
        // getErrorCode gives the layer's category, here the HTTP-response-error constant; getCode
        // is the one the API-error case checks.
        assertEquals(NetError.ERRORCODE_HTTP_RESPONSE_ERROR, recorder.error.getErrorCode());
        assertEquals("http", recorder.error.getErrorType());
        assertEquals("1", request.getAttribute("request_result"));
    }

    @Test
    public void refusedConnectionIsRetriedThenFails() throws Exception {
        int closedPort;
        // Binding and then closing a socket yields a port with no listener, so every connection
        // attempt is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        final List<RequestError> told = Collections.synchronizedList(new ArrayList<RequestError>());
        final List<HttpRequest> recovered = Collections.synchronizedList(new ArrayList<HttpRequest>());
        UrlRequest request = new UrlRequest(context(), "http://127.0.0.1:" + closedPort + "/api/json");
        request.setRequestListener(new RequestListener() {
            @Override
            public void onRequestError(HttpRequest r, RequestError error) {
                told.add(error);
            }

            @Override
            public void onRetrySucceeded(HttpRequest r) {
                recovered.add(r);
            }
        });
        Recorder recorder = new Recorder();
        HttpClientFactory.execute(request, recorder);
        recorder.await();
        // six attempts, each refused and told as a retry; the seventh pass gives up
        assertEquals(6, recorder.retries.size());
        assertEquals(6, told.size());
        // No attempt ever succeeds, so onRetrySucceeded is never called.
        assertTrue(recovered.isEmpty());
        assertNotNull(recorder.error);
        // A refused connection ends as the unknown HTTP error, not an HTTP status error.
        assertEquals(NetError.ERRORCODE_HTTP_UNKNOWN, recorder.error.getErrorCode());
        // The retry count is stored as a string attribute on the request.
        assertEquals("6", request.getAttribute("retry_count"));
    }

    @Test
    public void gzipBodyIsUnpackedAndRedirectIsFollowed() throws Exception {
        UrlRequest zipped = new UrlRequest(context(), base + "/api/json");
        // The gzip parameter makes the server compress its body; the non-ASCII name checks that
        // the text survives unpacking and decoding.
        zipped.addParam("gzip", "1");
        zipped.addParam("name", "滑雪板");
        Recorder recorder = new Recorder();
        HttpClientFactory.execute(zipped, recorder);
        recorder.await();
        assertEquals("滑雪板", recorder.response.getJSONObject("result").getString("name"));

        UrlRequest redirected = new UrlRequest(context(), base + "/api/redirect");
        // The server redirects to the given path, and the echoed via value proves the redirected
        // request was the one answered.
        redirected.addParam("to", "/api/json?via=redirect");
        Recorder second = new Recorder();
        HttpClientFactory.execute(redirected, second);
        second.await();
        assertEquals("redirect", second.response.getJSONObject("result").getString("via"));
    }

    @Test
    public void aQuotedCharsetIsRead() throws Exception {
        // The charset value is in quotes; parseResponse must still read it as UTF-8 to rebuild the
        // Chinese text.
        Header[] headers = {new BasicHeader("Content-Type", "application/json; charset=\"UTF-8\"")};
        String body = new StringResponseHandler().parseResponse(new UrlRequest(context(), base),
                headers, new ByteArrayInputStream("滑雪板".getBytes("UTF-8")), -1, null);
        assertEquals("滑雪板", body);
    }

    @Test
    public void encryptedPostCarriesEncodedParamsAndPlainExtras() throws Exception {
        // appendCommonParams is overridden to add user_id, so the test can see that common params
        // go into the encrypted payload.
        BaseRequest2 request = new BaseRequest2(context(), base + "/api/json") {
            @Override
            protected Map<String, String> appendCommonParams(Map<String, String> params) {
                params.put("user_id", "7");
                return params;
            }
        };
        request.setEncrypted(true);
        Map<String, String> params = new HashMap<>();
        params.put("q", "boots");
        request.putParams(params);
        Map<String, String> extra = new HashMap<>();
        extra.put("page", "2");
        request.putExtraParams(extra);

        // executeSync returns the raw body, so the server's echo of what it received can be parsed
        // here.
        String body = HttpClientFactory.executeSync(request);
        JSONObject result = new JSONObject(body).getJSONObject("result");
        assertEquals("2", result.getString("page"));
        assertEquals("1.0", result.getString("version"));
        // edata is Base64 of the encoded params; the decoded text is URL-decoded once more before
        // looking for q=boots.
        String decoded = new String(Base64.decode(result.getString("edata"), Base64.DEFAULT), "UTF-8");
        assertTrue(decoded, URLDecoder.decode(decoded, "UTF-8").contains("q=boots"));
        assertTrue(decoded, decoded.contains("user_id=7"));
        // q is sent only inside edata, while the extra param page and version arrive as plain
        // fields.
        assertTrue(!result.has("q"));
    }
}
