/*
 * Logs each request and its response through a Logger2, with detail set by a Level that defaults
 * to BODY. HEADERS and BODY print both header sets. BODY also prints request and response bodies
 * as indented JSON: first decrypted with VapClient when X-SignKey is present, then gunzipped when
 * X-Gzip is "1". Encoded or empty bodies are skipped, and decoding errors are printed without
 * stopping the call. The response body is buffered in full but read from a clone, so the caller
 * still gets all of it.
 */
package com.qualator.network.vap.interceptor;

import com.alibaba.fastjson.JSON;
import com.jalnelix.vap.android.DataUtils;
import com.jalnelix.vap.android.VapClient;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public class LoggerInterceptor implements Interceptor {




    /**
     * Ordered from least to most output, and each level prints everything the levels before it
     * print.
     */
    public enum Level {
        /**
         * No logs.
         */
        NONE,
        /**
         * Logs request and response lines.
         */
        BASIC,
        /**
         * Logs request and response lines and their respective headers.
         */
        HEADERS,
        /**
         * Logs request and response lines, their respective headers and their bodies (if present) as JSON.
         */
        BODY
    }


    private static final Charset utf8Charset = Charset.forName("UTF-8");
    private final Logger2 logger;
    /**
     * Copied into a local at the start of intercept, so one exchange is logged at a single level
     * even if this changes mid-call.
     */
    private volatile Level level = Level.BODY;


    public LoggerInterceptor() {
        this(Logger2.DEFAULT);
    }

    public LoggerInterceptor(Logger2 logger) {
        this.logger = logger;
    }
    /**
     * Any Content-Encoding other than identity, for example gzip, counts as encoded, and that body
     * is not printed.
     */
    private boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = this.level;

        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        // chain.connection() is null when this is not running as a network interceptor, in which
        // case HTTP/1.1 is printed.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestStartMessage = "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
        // The size goes on the start line only at BASIC, since HEADERS and BODY print it as
        // Content-Length; -1 means the length is unknown.
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        logger.log(requestStartMessage);

        if (logHeaders) {
            if (hasRequestBody) {
                // Request body headers are only present when installed as a network interceptor. Force
                // them to be included (when available) so there values are known.
                if (requestBody.contentType() != null) {
                    logger.log("Content-Type: " + requestBody.contentType());
                }
                if (requestBody.contentLength() != -1) {
                    logger.log("Content-Length: " + requestBody.contentLength());
                }
            }

            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    logger.log(name + ": " + headers.value(i));
                }
            }
            try {
                if (!logBody || !hasRequestBody) {
                    logger.log("--> END " + request.method());
                } else if (isEncoded(request.headers())) {
                    logger.log("--> END " + request.method() + " (encoded body omitted)");
                } else {
                    // writeTo copies the body into a separate buffer, leaving the request itself
                    // to be sent afterwards.
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);

                    Charset charset = utf8Charset;
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        contentType.charset(utf8Charset);
                    }
                    byte[] body = buffer.readByteArray();
                    // Read from the request headers. Decryption runs before gunzip, which undoes a
                    // body that was compressed and then encrypted.
                    String gzip = headers.get("X-Gzip");
                    String signkey = headers.get("X-SignKey");
                    if (DataUtils.isNotEmpty(signkey)) {
                        body = VapClient.getInstance().decrypt(body, signkey);
                    }
                    byte[] jsonDatas = "1".equals(gzip) ? DataUtils.gunzip(body) : body;

                    logger.log("");
                    // JSON.parse throws on a non-JSON body, the catch absorbs it, and the END line
                    // for that request is then skipped.
                    logger.log(JSON.toJSONString(JSON.parse(jsonDatas), true));
                    logger.log("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        }

        // Times only the rest of the chain, not the request logging above.
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // -1 means unknown and is shown as unknown-length.
        long contentLength = responseBody.contentLength();
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        logger.log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url()
                + " (" + tookMs + "ms" + (!logHeaders ? ", " + bodySize + " body" : "") + ')');
        Protocol resProtocol = response.protocol();
        logger.log("<-- responseProtocol:" + resProtocol);

        if (logHeaders) {
            Headers headers = response.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                logger.log(headers.name(i) + ": " + headers.value(i));
            }

            // hasBody is false for cases such as HEAD requests and 204 or 304 responses.
            if (!logBody || !HttpHeaders.hasBody(response)) {
                logger.log("<-- END HTTP");
            } else if (isEncoded(response.headers())) {
                logger.log("<-- END HTTP (encoded body omitted)");
            } else {
                BufferedSource source = responseBody.source();
                // Loading the whole body keeps it in the source's buffer, so the caller can still
                // read it afterwards.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = utf8Charset;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        contentType.charset(utf8Charset);
                    } catch (UnsupportedCharsetException e) {
                        logger.log("");
                        logger.log("Couldn't decode the response body; charset is likely malformed.");
                        logger.log("<-- END HTTP");

                        return response;
                    }
                }

                try {
                    // Only a declared length of zero skips printing; an unknown length of -1 still
                    // prints.
                    if (contentLength != 0) {
                        logger.log("");
                        // The clone is read so the shared buffer stays full for the caller.
                        byte[] bufferBytes = buffer.clone().readByteArray();
                        // Here headers refers to the response headers.
                        String gzip = headers.get("X-Gzip");
                        String signkey = headers.get("X-SignKey");
                        if (DataUtils.isNotEmpty(signkey)) {
                            bufferBytes = VapClient.getInstance().decrypt(bufferBytes, signkey);
                        }
                        byte[] jsonDatas = "1".equals(gzip) ? DataUtils.gunzip(bufferBytes) : bufferBytes;
                        logger.log("");
                        logger.log(JSON.toJSONString(JSON.parse(jsonDatas), true));
                    }
                    // Prints the buffered byte count, which is known even when the declared length
                    // was -1.
                    logger.log("<-- END HTTP (" + buffer.size() + "-byte body)");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }

        return response;
    }

}
