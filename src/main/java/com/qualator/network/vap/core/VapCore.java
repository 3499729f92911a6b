/*
 * Singleton facade whose init must run before most other calls, because it stores the context, the
 * configuration and the public context that later methods read. init rebuilds the shared OkHttp
 * clients, fills the static VapClient fields, installs the httpdns plugin and then broadcasts that
 * setup is done. loadFromUrlOrHost, requestByPath and requestWithParams all narrow down to
 * requestFull. requestFull packs the context and request as JSON into an edata query parameter of
 * a GET RequestInfo without sending it. interceptRequest serves WebView static resources through
 * the cached client and reports a StatRecord per response.
 */
package com.qualator.network.vap.core;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.alibaba.fastjson.JSON;
import com.geili.fenvolin.util.DataEncoder;
import com.jalnelix.vap.android.ApiProxyFactory;
import com.jalnelix.vap.android.ApiRegistry;
import com.jalnelix.vap.android.BaseRequest;
import com.jalnelix.vap.android.DataUtils;
import com.jalnelix.vap.android.PublicContext;
import com.jalnelix.vap.android.VapClient;
import com.jalnelix.vap.android.hook.ApiListener;
import com.jalnelix.vap.android.http.HttpBridge;
import com.jalnelix.vap.android.http.RequestInfo;
import com.jalnelix.vap.android.stat.StatRecord;
import com.jalnelix.vap.android.stat.StatReporter;
import com.qualator.network.debug.DevSupportManager;
import com.qualator.network.vap.R;
import com.qualator.network.vap.core.config.HttpDnsSettings;
import com.qualator.network.vap.core.config.adapter.RequestAdapter;
import com.qualator.network.vap.core.config.adapter.ResponseAdapter;
import com.qualator.network.vap.core.config.module.VapModule;
import com.qualator.network.vap.helper.NetworkHelper;
import com.qualator.network.vap.interceptor.HeaderInterceptor;
import com.qualator.network.vap.interceptor.HttpsUpgradeInterceptor;
import com.qualator.network.vap.interceptor.LoggerInterceptor;
import com.qualator.network.vap.interceptor.NetworkCheckInterceptor;
import com.qualator.network.vap.interceptor.UserAgentInterceptor;
import com.qualator.network.vap.model.PluginArgs;
import com.qualator.network.vap.plugin.PluginManager;
import com.qualator.network.vap.plugin.httpdns.HttpDnsPlugin;
import com.qualator.network.vap.util.ExtraHeaders;
import com.qualator.network.vap.util.UrlUtils;
import com.qualator.phoenix.ModuleRegistry;

import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Internal;

/**
 * Vap框架使用门面，具有Vap使用的核心功能实现
 */
public class VapCore {

    // Vap配置
    private HttpDnsSettings config;

    // 当前application的主要内容
    private Context context;

    // VapCore单例
    private static volatile VapCore instance = null;

    // 是否开启拦截
    private boolean interceptEnabled = false;

    // Okhttp client，用于主要网络请求
    private static OkHttpClient mainClient = new OkHttpClient();

    // 带缓存的client，用于资源文件请求
    private static OkHttpClient cachedClient;

    /**
     * Created around the default client; init and addInterceptor call setClient after each
     * rebuild, because a rebuilt OkHttpClient is a new object and the bridge would otherwise keep
     * using the old one.
     */
    private static HttpBridge httpBridge = new HttpBridge(mainClient);

    // 虚拟域名路径
    private String host;

    /**
     * Created by init around the application context; getHelper returns null before that.
     */
    private NetworkHelper helper;

    // 是否已经完成初始化
    private boolean initialized = false;

    /**
     * Taken from the configuration during init; getService throws while this is still null.
     */
    private PublicContext publicContext;


    /**
     * Private, so getInstance is the only way to obtain the object, and every caller shares one
     * init state.
     */
    private VapCore() {

    }

    /**
     * Sent as the very last step of init, after initialized is true, so receivers of this action
     * find a fully set up instance.
     */
    private void sendInitBroadcast() {
        // The intent names no component, so any receiver registered for this action string can
        // receive it.
        Intent intent = new Intent("com.qualator.network.vap");
        context.sendBroadcast(intent);
    }

    /**
     * Returns the static VapClient.host that init assigns, not the instance field.
     */
    public String getHost() {
        return VapClient.host;
    }

    /**
     * 是否初始化完成
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 是否是dev模式
     */
    public boolean isDevMode() {
        // Before init config is null, and dev mode reads as false.
        return config == null ? false : config.isDevMode();
    }

    /**
     * 是否附加调试用的请求头（dev模式下）
     */
    public boolean isExtraHeadersEnabled() {
        return isDevMode();
    }

    /**
     * 获取vap对象
     *
     * @return vap对象
     */
    public static VapCore getInstance() {
        // Double-checked locking: the volatile field lets later calls skip the lock once the
        // instance exists. The second null check inside the lock stops two threads that both saw
        // null from creating two instances.
        if (null == instance) {
            synchronized (VapCore.class) {
                if (null == instance) {
                    instance = new VapCore();
                }
            }
        }

        return instance;
    }

    public OkHttpClient getClient() {
        // Returns whatever client is current. init and addInterceptor replace mainClient with a
        // new object, so a reference taken earlier keeps the old timeouts and interceptors.
        return mainClient;
    }

    public HttpDnsSettings getConfig() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    public NetworkHelper getHelper() {
        return helper;
    }

    @Deprecated
    public void fetchWithCallback(String fileName,
                                  String version,
                                  String host,
                                  ApiListener responseCallback) {
        // Only registers the listener with ApiRegistry; no request is built or sent here.
        ApiRegistry.addListener(fileName, version, host, responseCallback);
    }

    public RequestInfo loadFromUrl(String url) {
        // Keeps the URL's own scheme and host as the protocol part instead of switching to
        // VapClient.httpsHost.
        return loadFromUrlOrHost(url, false);
    }

    /**
     * Turns a vap URL into a GET RequestInfo without sending it. Returns null for an empty or
     * unparsable URL, a host other than the vap_host string resource, or a wrong path shape. Any
     * exception is printed and gives null. Needs init first, because context is read.
     */
    public RequestInfo loadFromUrlOrHost(String url, boolean useHttps) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        RequestInfo response = null;
        try {
            // URL格式：scheme://vap_host/ + 4段路径 + 可选的query参数
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) {
                return null;
            }
            String scheme = httpUrl.scheme();
            String host = httpUrl.host();

            // Compares against the vap_host string resource with TextUtils.equals, so a null
            // context (before init) fails here with an exception that the catch turns into null.
            if (!TextUtils.equals(host, context.getString(R.string.vap_host))) {
                return null;
            }

            List<String> pathSegments = httpUrl.pathSegments();
            // OkHttp reports a trailing slash as an extra empty segment, so /h/svc/1.0/m/ gives
            // [h, svc, 1.0, m, ""] and is accepted like /h/svc/1.0/m. Any other count is rejected.
            if (null == pathSegments || !(pathSegments.size() == 4
                    || (pathSegments.size() == 5 && "".equalsIgnoreCase(pathSegments.get(4))))) {
                return null;
            }

            // queryParameter returns the first decoded value for a name, so for a repeated name
            // like a=1&a=2 only "1" is kept.
            Map<String, String> params = new HashMap<String, String>();
            Set<String> queryParamNames = httpUrl.queryParameterNames();
            if (queryParamNames != null) {
                for (String name : queryParamNames) {
                    String value = httpUrl.queryParameter(name);
                    params.put(name, value);
                }
            }

            Log.e("VapCore", "scheme:" + scheme);
            Log.e("VapCore", "host:" + host);
            Log.e("VapCore", "pathSegments:" + pathSegments);
            Log.e("VapCore", "params:" + params);

            StringBuilder selectedHost = new StringBuilder();
            if (useHttps) {
                selectedHost.append(VapClient.httpsHost);
            } else {
                selectedHost.append(scheme).append("://").append(host);
            }
            Log.e("VapCore", "selectedHost:" + selectedHost);
            response = requestFull(selectedHost.toString(), pathSegments.get(0), pathSegments.get(1),
                    pathSegments.get(2), pathSegments.get(3), params, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 请求
     *
     * @param serviceName    服务名称
     * @param serviceVersion 服务版本
     * @param method         方法名称
     * @param request        请求实体
     * @return 请求信息
     */
    public RequestInfo requestByPath(String serviceName,
                                     String serviceVersion,
                                     String method,
                                     BaseRequest request)
            throws EOFException, InterruptedIOException, UnsupportedEncodingException, ProtocolException {
        // Uses the virtual host from UrlUtils for the context and passes no extra query
        // parameters. The null context before init is handed to UrlUtils as it is.
        return requestWithParams(UrlUtils.getVirtualHost(context), serviceName, serviceVersion, method, null, request);
    }

    public RequestInfo requestWithParams(String host,
                                         String serviceName,
                                         String serviceVersion,
                                         String method,
                                         Map<String, String> params,
                                         BaseRequest request)
            throws EOFException, InterruptedIOException, UnsupportedEncodingException, ProtocolException {
        // The protocol part is always VapClient.httpsHost, which init reads from the vap_https
        // resource.
        return requestFull(VapClient.httpsHost, host, serviceName, serviceVersion,
                method, params, request);
    }

    /**
     * Builds a GET RequestInfo; nothing is sent here. Returns null if any of the five strings is
     * empty. The body made by VapClient.buildRequest is moved into the edata query parameter, so
     * all data travels in the URL. Needs init first, because config is read.
     */
    public RequestInfo requestFull(String protocol,
                                   String host,
                                   String serviceName,
                                   String serviceVersion,
                                   String method,
                                   Map<String, String> params,
                                   BaseRequest request)
            throws EOFException, InterruptedIOException, UnsupportedEncodingException, ProtocolException {
        if (DataUtils.isEmpty(protocol)
                || DataUtils.isEmpty(host)
                || DataUtils.isEmpty(serviceName)
                || DataUtils.isEmpty(serviceVersion)
                || DataUtils.isEmpty(method)) {
            return null;
        }

        RequestInfo r = null;
        // Fields are layered in this order: public context first, then the request's own context,
        // then dev extra headers. A later putAll overwrites an earlier key of the same name.
        Map c = config.getPublicContext().toMap(null);
        // The parameter is already typed BaseRequest, so this test fails only for null. An empty
        // anonymous subclass is then used, so the JSON "request" value is an object rather than
        // null.
        if (request instanceof BaseRequest) {
            Map context = ((BaseRequest) request).getContext();
            if (context != null && context.size() != 0) {
                c.putAll(context);
            }
        } else {
            request = new BaseRequest() {
            };
        }

        if (isDevMode()) {
            c.putAll(ExtraHeaders.collect(context));
        }
        // The JSON body is an object with exactly two keys, "context" and "request".
        Map tempMap = new HashMap(2);
        tempMap.put("context", c);
        tempMap.put("request", request);
        byte[] body = JSON.toJSONBytes(tempMap);
        StringBuilder urlBuilder = DataUtils.joinWithSeparator("/", protocol, host, serviceName, serviceVersion, method);
        Map header = new HashMap();
        // The connect timeout is cast to int. The RequestInfo's body is read back below and moved
        // into the URL, while its URL is replaced at the end.
        r = VapClient.buildRequest(urlBuilder.toString(), body, header, (int) config.getConnectTimeout());

        urlBuilder.append("?");
        // The body is passed through DataEncoder.encode and then URL-encoded as UTF-8. Every pair,
        // edata included, is followed by "&", so the final URL ends with a trailing "&".
        urlBuilder.append(String.format("edata=%s&", URLEncoder.encode(DataEncoder.encode(r.getBody()), "UTF-8")));
        if (params != null && params.size() != 0) {
            for (String key : params.keySet()) {
                String paramValue = params.get(key);
                // A pair with an empty key or an empty value is left out of the URL entirely.
                if (DataUtils.isNotEmpty(key) && DataUtils.isNotEmpty(paramValue)) {
                    // Values come decoded (loadFromUrl takes them from HttpUrl.queryParameter), so
                    // each is encoded once: "x y" becomes "x+y", "1+1" becomes "1%2B1".
                    paramValue = URLEncoder.encode(paramValue);
                    urlBuilder.append(String.format("%s=%s&", key, paramValue));
                }
            }
        }

        // Both the lower-case and the capitalised spellings are removed, since the request becomes
        // a GET whose data lives in edata rather than in a body.
        r.getHeaders().remove("content-type");
        r.getHeaders().remove("Content-Type");

        // referer
        if (!r.getHeaders().containsKey("referer")) {
            // The scheme is taken from r.getUrl(), the URL produced by buildRequest, before setUrl
            // below replaces it. A referer already present is left as it is.
            String referer = r.getUrl().startsWith("https://") ? "https://android.qualator.com" : "http://android.qualator.com";
            r.getHeaders().put("referer", referer);
        }

        r.setMethod("GET");
        // Set last so the URL carrying edata and the extra parameters replaces the one
        // buildRequest created.
        r.setUrl(urlBuilder.toString());

        return r;
    }

    /**
     * Null until init builds it.
     */
    public OkHttpClient getCacheClient() {
        return cachedClient;
    }

    public WebResourceResponse interceptRequest(String resourceUrl, WebResourceRequest webRequest) {
        WebResourceResponse response = null;
        // Below API 21 nothing is intercepted and null is returned, so the WebView loads the
        // resource itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Log.e("OkHttpResourceMatcher", "Build.VERSION.SDK_INT < 21");
        } else {
            // An empty URL falls through with no logging to the final return null.
            if (TextUtils.isEmpty(resourceUrl)) {

            } else if (!shouldIntercept(resourceUrl)) {
                Log.e("VapCore", "should not intercept this request from webview. ignore it:" + resourceUrl);
            } else {
                Request request = null;
                Response okResponse = null;
                String netMsg = null;
                int netCode = 0;
                boolean shouldCache = false;

                try {
                    request = buildOkRequest(resourceUrl, webRequest);
                    // A synchronous call on the caller's thread through the cached client. Before
                    // init that client is null, and the resulting exception is handled by the
                    // catch below.
                    okResponse = getCacheClient().newCall(request).execute();

                    int code = okResponse.code();
                    String message = okResponse.message();
                    // setStatusCodeAndReasonPhrase below rejects an empty reason phrase, so
                    // responses without a message are closed and passed back to the WebView.
                    if (message != null && !message.trim().isEmpty() && message.length() != 0) {
                        // Only a 2xx response with a body yields a WebResourceResponse. Any other
                        // 2xx case leaves the try and reaches the final return null.
                        if (code >= 200 && code < 300) {
                            ResponseBody body = okResponse.body();
                            if (body != null) {
                                // 从download body中获取
                                String mineType = null;
                                String charset = null;
                                MediaType type = body.contentType();
                                if (type != null) {
                                    // The MIME type is rebuilt from type and subtype only,
                                    // dropping parameters. Example: "text/css; charset=utf-8"
                                    // gives mineType "text/css" and charset taken from the parsed
                                    // charset.
                                    mineType = type.type() + "/" + type.subtype();
                                    Charset temp = type.charset();
                                    if (temp != null) {
                                        charset = temp.displayName();
                                    }
                                }

                                if (TextUtils.isEmpty(charset)) {
                                    charset = "UTF-8";
                                }

                                if (TextUtils.isEmpty(mineType)) {
                                    mineType = "text/html"; // default mineType is text/html
                                }

                                // The stream is not closed here, because the WebView reads it from
                                // the returned response.
                                InputStream data = body.byteStream();

                                Log.e("VapCore", "resourceUrl:" + resourceUrl);
                                Log.e("VapCore", "charset:" + charset + " mineType:" + mineType);

                                response = new WebResourceResponse(mineType, charset, data);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    response.setStatusCodeAndReasonPhrase(code, message);
                                    Map<String, String> headersMap = new HashMap<String, String>();
                                    Headers okHeaders = okResponse.headers();
                                    if (okHeaders != null) {
                                        int headersLength = okHeaders.size();
                                        for (int i = 0; i < headersLength; i++) {
                                            // Headers go into a plain map, so for a repeated name
                                            // such as two Set-Cookie lines only the last value is
                                            // kept.
                                            headersMap.put(okHeaders.name(i), okHeaders.value(i));
                                        }
                                    }
                                    response.setResponseHeaders(headersMap);
                                }
                                // Returning inside try still runs finally, so a successful load is
                                // also reported, with netCode 0 and a null netMsg.
                                return response;
                            }
                        } else {
                            // A non-2xx code is recorded as netCode 23. shouldCache is false only
                            // for 304, and the method then falls through to the log line and
                            // returns null.
                            netCode = 23;
                            okResponse.close();
                            /** 非200的处理 begin */
                            netMsg = String.format("%s. server code is %d",
                                    "Server code not 200 Error",
                                    code);
                            if (code == 304) {
                                shouldCache = false;
                            } else {
                                shouldCache = true;
                            }

                            /** 非200的处理 end */
                        }
                    } else {
                        // The response is closed before returning. finally still runs, and since
                        // both request and okResponse are set, a stat record is still reported.
                        okResponse.close();
                        return null;
                    }
                } catch (Exception e) {
                    // If execute itself threw, okResponse is still null, so finally reports
                    // nothing. The stat is sent only when an exception happens after a response
                    // exists.
                    netCode = 30;
                    shouldCache = true;
                    netMsg = String.format("%s. msg: %s",
                            "Other Error",
                            e.getMessage());

                    Log.e("VapCore", "error message:", e);
                } finally {
                    // Reporting needs both objects and a registered StatReporter. A null record
                    // from buildStatRecord is skipped instead of reported.
                    if (request != null && okResponse != null) {
                        StatReporter reporter = VapClient.getStatReporter();
                        if (reporter != null) {
                            StatRecord record = buildStatRecord(okResponse, resourceUrl, netCode, netMsg, shouldCache);
                            if (record != null) {
                                reporter.report(record);
                            }
                        }
                    }
                }
                Log.e("VapCore", "can't get from native:" + resourceUrl);
            }
        }

        return null;
    }

    /**
     * Latency is the received header value minus the sent header value. Returns 0 for a null
     * response, a missing or unparsable header, a negative span, or a span above three times
     * cachedClient.connectTimeoutMillis() when that value is positive. Example: 10000 there means spans over 30000
     * give 0.
     */
    private static long getLatencyMillis(Response response) {
        if (response == null) {
            return 0;
        }
        try {
            long connectionEndMillis = 0;
            long connectionStartMillis = 0;
            String receivedMillis = response.header("okhttp-received-millis");
            String sentMillis = response.header("okhttp-sent-millis");
            if (DataUtils.isEmpty(receivedMillis) || DataUtils.isEmpty(sentMillis)) {
                return 0;
            } else {
                connectionEndMillis = Long.parseLong(receivedMillis);
                connectionStartMillis = Long.parseLong(sentMillis);
            }
            // Example: received 1500 and sent 1200 give 300. That value is returned if the connect
            // timeout is 0 or less, or if 300 is at most three times it.
            long ctl = connectionEndMillis - connectionStartMillis;
            if (ctl >= 0) {
                int cto = cachedClient.connectTimeoutMillis();
                if (cto <= 0 || ctl <= 3 * cto) {
                    return ctl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static final StatRecord buildStatRecord(Response response, String resourceUrl, int netCode, String netMsg,
                                                   boolean shouldCache) {
        // Any exception while building, for example a null response body at contentLength, makes
        // the method return null rather than a partial record.
        StatRecord record = null;
        try {
            record = StatRecord.create();
            HttpUrl url = response.request().url();
            boolean needCache = false;
            String newUrl = null;
            if (url != null && !url.toString().equalsIgnoreCase(resourceUrl) && UrlUtils.isKnownHost(url.host())) {
                boolean samePrefix = true;
                HttpUrl originalUrl = HttpUrl.parse(resourceUrl);
                String path = url.encodedPath();
                String query = url.encodedQuery();
                String fragment = url.encodedFragment();
                samePrefix = (path == null || path.equals(originalUrl.encodedPath()))
                        && (query == null || query.equals(originalUrl.encodedQuery())) &&
                        (fragment == null || fragment.equals(originalUrl.encodedFragment()));
                if (samePrefix) {
                    needCache = true;
                    newUrl = url.toString();
                }
            }
            // 这里需要注意编码问题
            record.setSdkVersion("0.5.6.11")
                    .setLatency(String.format(Locale.CHINA, "%d", getLatencyMillis(response)))
                    .setCacheControl(response.request().cacheControl())
                    .setContentLength(String.format(Locale.CHINA, "%d",
                            response.body().contentLength()))
                    .setSuccess(response.code() >= 200 && response.code() < 300)
                    .setNeedCache(needCache)
                    .setNewUrl(newUrl)
                    .setProtocol(response.protocol() == null ? null : response.protocol().toString())
                    .setHttpCode(response.code())
                    .setNetCode(netCode)
                    .setNetMessage(netMsg)
                    .setUrl(resourceUrl)
                    .setSource("hybrid_vap")
                    .setTraceId(response.header("x-trace-id"))
                    .setRetryCount(String.format(Locale.CHINA, "%d", 0))
                    .setShouldCache(shouldCache);
        } catch (Exception e) {
            e.printStackTrace();
            record = null;
        }
        return record;
    }

    /**
     * True only when init enabled interception, the URL parses with an http or https scheme, and
     * UrlUtils.isStaticResource accepts the value taken from httpUrl.encodedPath(). Exceptions give false.
     */
    private boolean shouldIntercept(String resourceUrl) {
        boolean should = false;

        if (!TextUtils.isEmpty(resourceUrl) && interceptEnabled) {
            try {
                HttpUrl httpUrl = HttpUrl.parse(resourceUrl);
                if (httpUrl == null) {
                    Log.e("VapCore", "httpUrl == null");
                    return should;
                }

                String scheme = httpUrl.scheme();
                if (scheme == null) {
                    Log.e("VapCore", "scheme == null");
                    return should;
                }

                if (!(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                    Log.e("VapCore", "scheme is not http or https");
                    return should;
                }

                String host = httpUrl.host();
                if (host == null) {
                    Log.e("VapCore", "host == null");
                    return should;
                }

                String path = httpUrl.encodedPath();
                if (path == null) {
                    Log.e("VapCore", "path == null");
                    return should;
                }

                // 静态资源特征识别
                if (!UrlUtils.isStaticResource(path)) {
                    Log.e("VapCore", path + " is not a static resource");
                    return should;
                }
                should = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return should;
    }

    @TargetApi(21)
    private Request buildOkRequest(String resourceUrl, WebResourceRequest request) {
        // With a WebResourceRequest, every header the WebView supplied is copied onto a GET for
        // resourceUrl. With null, a bare GET without headers is built.
        Request okRequest = null;
        if (request != null) {
            Request.Builder cbuilder = new Request.Builder();
            cbuilder.url(resourceUrl);
            cbuilder.get();
            // This check always passes, because interceptRequest calls this method only on API 21
            // and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Map<String, String> headers = request.getRequestHeaders();
                if (headers != null && headers.size() != 0) {
                    Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, String> entry = it.next();
                        cbuilder.addHeader(entry.getKey(), entry.getValue());
                    }
                }
            }
            okRequest = cbuilder.build();
        } else {
            Request.Builder cbuilder = new Request.Builder();
            okRequest = cbuilder.url(resourceUrl).get().build();
        }
        return okRequest;
    }

    /**
     * External cache is used only when storage is mounted or not removable, and on API 23 and
     * above only with WRITE_EXTERNAL_STORAGE granted. A throw or a null directory falls back to
     * the internal cache dir. The returned child named uniqueName is not created here.
     */
    public File getDiskCacheDir(Context context, String uniqueName) {
        /** 保证一定能获取成功 */
        File cacheFile = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        && (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        || !Environment.isExternalStorageRemovable())) {
                    cacheFile = context.getExternalCacheDir();
                }
            } else {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        || !Environment.isExternalStorageRemovable()) {
                    cacheFile = context.getExternalCacheDir();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (cacheFile == null) {
            cacheFile = context.getCacheDir();
        }
        return new File(cacheFile, uniqueName);
    }

    /**
     * Throws IllegalStateException for a null class, or before init has set publicContext.
     */
    public <T> T getService(Class<T> clazz) {
        return createService(clazz, publicContext);
    }

    /**
     * Both checks run before proxy creation, so a misuse fails with IllegalStateException instead
     * of producing a broken proxy.
     */
    private <T> T createService(Class<T> clazz, PublicContext publicContext) {
        if (clazz == null) {
            throw new IllegalStateException("the Class can't be null");
        }
        if (publicContext == null) {
            throw new IllegalStateException("the PublicContext can't be null");
        }
        return ApiProxyFactory.createProxy(clazz, publicContext);
    }


    /**
     * 初始化
     *
     * @param context
     * @param configuration
     */
    public void init(final Context context, HttpDnsSettings configuration) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be inited width a null value!");
        }
        if (configuration == null) {
            throw new IllegalArgumentException("Configuration can't be inited width a null value!");
        }
        // Only the application context is kept, so the singleton does not hold on to an Activity
        // passed in.
        this.context = context.getApplicationContext();
        config = configuration;
        helper = new NetworkHelper(this.context);
        publicContext = configuration.getPublicContext();
        // Internal.instance is a static OkHttp hook, so this setting applies to every OkHttp
        // client in the process.
        Internal.instance = config.getOkHttpInternalConfig();

        /*** 初始化vap begin*/
        OkHttpClient.Builder mainBuilder = mainClient.newBuilder();
        OkHttpClient.Builder cachedBuilder = new OkHttpClient.Builder();
        mainBuilder.connectTimeout(configuration.getConnectTimeout(), TimeUnit.MILLISECONDS);
        mainBuilder.readTimeout(configuration.getReadTimeout(), TimeUnit.MILLISECONDS);
        mainBuilder.writeTimeout(configuration.getWriteTimeout(), TimeUnit.MILLISECONDS);
        mainBuilder.addInterceptor(new NetworkCheckInterceptor());
        mainBuilder.addInterceptor(new UserAgentInterceptor());
        mainBuilder.addInterceptor(new HeaderInterceptor());
        mainBuilder.addInterceptor(new HttpsUpgradeInterceptor());
        // The same HttpDnsPlugin object is installed twice: once with the main builder and
        // forCacheClient false, once with the cached builder and true. isReplaceHttpDns picks
        // installReplacing over install. Both calls happen before either builder is built.
        if (configuration.getHttpDnsConfig() != null) {
            HttpDnsPlugin httpDns = new HttpDnsPlugin();
            PluginArgs httpDnsConfig = new PluginArgs();
            httpDnsConfig.setBuilder(mainBuilder);
            httpDnsConfig.setConfig(configuration.getHttpDnsConfig());
            httpDnsConfig.setForCacheClient(Boolean.valueOf(false));
            PluginArgs httpDns2Config = new PluginArgs();
            httpDns2Config.setBuilder(cachedBuilder);
            httpDns2Config.setConfig(configuration.getHttpDnsConfig());
            httpDns2Config.setForCacheClient(Boolean.valueOf(true));

            if (configuration.isReplaceHttpDns()) {
                PluginManager.getInstance(this.context).installReplacing("httpdns", httpDns, httpDnsConfig);
                PluginManager.getInstance(this.context).installReplacing("httpdns", httpDns, httpDns2Config);
            } else {
                PluginManager.getInstance(this.context).install("httpdns", httpDns, httpDnsConfig);
                PluginManager.getInstance(this.context).install("httpdns", httpDns, httpDns2Config);
            }
        }
        // Read by shouldIntercept; interception stays off until init sets this.
        interceptEnabled = configuration.isInterceptEnabled();
        List<Interceptor> interceptors = configuration.getInterceptors();
        if (null != interceptors && interceptors.size() != 0) {
            for (Interceptor interceptor : interceptors) {
                mainBuilder.addInterceptor(interceptor);
            }
        }

        if (config.isLogEnabled()) {
            mainBuilder.addInterceptor(new LoggerInterceptor());
        }
        // Built only after the plugin and every interceptor have been applied to mainBuilder;
        // later changes to the builder would not reach this client.
        mainClient = mainBuilder.build();
        // The configured host wins when it is non-empty; otherwise the virtual host from UrlUtils
        // is used. Both this field and VapClient.host get the value.
        host = TextUtils.isEmpty(config.getHost()) ? UrlUtils.getVirtualHost(this.context) : config.getHost();
        VapClient.host = host;
        VapClient.appKey = configuration.getAppKey();
        VapClient.appVersion = configuration.getAppVersion();
        VapClient.channel = configuration.getChannel();
        VapClient.deviceId = configuration.getDeviceId();
        VapClient.httpsHost = this.context.getString(R.string.vap_https);
        VapClient.setAppInfo(configuration.getAppInfo());
        VapClient.setRequestAdapter(new RequestAdapter(this.context, config.getAdapterConfig()));
        VapClient.setResponseAdapter(new ResponseAdapter(this.context, config.getAdapterConfig()));
        // The bridge is pointed at the rebuilt client before being handed to VapClient, so
        // VapClient requests use the new timeouts and interceptors.
        httpBridge.setClient(mainClient);
        VapClient.setHttpBridge(httpBridge);
        try {
            File file = getDiskCacheDir(this.context, "JalnelixProvidedOkHttp");
            if (file != null) {
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The disk cache holds at most 10 * 1024 * 1024 = 10485760 bytes. If creating it
                // throws, the cached client is built without a cache.
                cachedBuilder.cache(new Cache(file, 10 * 1024 * 1024));
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        // Built from a fresh builder, so this client gets the httpdns plugin and the cache but
        // none of the main client's interceptors or timeouts.
        cachedClient = cachedBuilder.build();
        /*** 初始化vap end */

        try {
            // The cast throws if the application context is not an Application. Like a failing
            // DevSupportManager init below, that is only printed and does not stop init.
            ModuleRegistry.get((Application) context.getApplicationContext()).register(new VapModule());
        } catch (Throwable ne) {
            ne.printStackTrace();
        }

        try {
            DevSupportManager.getInstance().init(context);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        // Set only after every earlier step, so isInitialized is false while setup is still in
        // progress.
        initialized = true;
        sendInitBroadcast();
    }

    /**
     * A null interceptor is ignored. Otherwise the new one runs after all existing interceptors,
     * including LoggerInterceptor when logging is on. The bridge is updated right away so
     * VapClient sees the rebuilt client.
     */
    public void addInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            return;
        }

        mainClient = mainClient.newBuilder().addInterceptor(interceptor).build();
        httpBridge.setClient(mainClient);
    }
}
