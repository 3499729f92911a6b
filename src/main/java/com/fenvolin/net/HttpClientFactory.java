package com.fenvolin.net;

import com.fenvolin.net.handler.ResponseHandler;
import com.fenvolin.net.handler.StringResponseHandler;
import com.fenvolin.net.request.HttpRequest;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * Entry of the networking library: runs requests on the task pool with a response handler, or at
 * once on the calling thread. One pooled HTTP client serves all of them; it follows no redirects
 * (the tasks do, by their handler's policy), retries nothing (the tasks do) and leaves the body
 * as it came (the tasks unpack gzip).
 */
public class HttpClientFactory {
    static final int CONNECT_TIMEOUT_MS = 15000;
    static final int SOCKET_TIMEOUT_MS = 30000;

    private static CloseableHttpClient client;

    private static synchronized CloseableHttpClient getClient() {
        if (client == null) {
            RequestConfig config = RequestConfig.custom()
                    .setConnectTimeout(CONNECT_TIMEOUT_MS)
                    .setSocketTimeout(SOCKET_TIMEOUT_MS)
                    .build();
            client = HttpClientBuilder.create()
                    .setDefaultRequestConfig(config)
                    .setConnectionManager(connectionManager())
                    .disableRedirectHandling()
                    .disableAutomaticRetries()
                    .disableContentCompression()
                    .build();
        }
        return client;
    }

    private static PoolingHttpClientConnectionManager connectionManager() {
        PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory())
                        .register("https", new TlsSocketFactory())
                        .build());
        manager.setMaxTotal(20);
        manager.setDefaultMaxPerRoute(8);
        return manager;
    }

    static HttpClientWrapper createClient() {
        return new HttpClientWrapper(getClient());
    }

    /**
     * Queues the request; the handler is called on a pool thread.
     */
    public static <T> void execute(HttpRequest request, ResponseHandler<T> handler) {
        TaskScheduler.submit(new RequestTask<T>(request, handler));
    }

    public static <T> void executeAsync(HttpRequest request, ResponseHandler<T> handler) {
        execute(request, handler);
    }

    /**
     * Sends the request once on the calling thread; the caller reads and releases the response.
     */
    public static HttpResponse execute(HttpRequest request) throws IOException {
        return createClient().execute(request);
    }

    /**
     * Runs the request as a task on the calling thread and gives the body of a successful answer,
     * or null.
     */
    public static String executeSync(HttpRequest request) {
        final String[] body = new String[1];
        new RequestTask<String>(request, new StringResponseHandler() {
            @Override
            public void onSuccess(HttpRequest request, int statusCode, Header[] headers, String response) {
                body[0] = response;
            }
        }).execute();
        return body[0];
    }
}
