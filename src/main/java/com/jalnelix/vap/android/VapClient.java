/*
 * execute runs one @Api call synchronously on the calling thread. Local ApiHandlers may answer
 * first. Otherwise the public context, merged with the request's own entries, passes through the
 * interceptors, is sent through httpBridge, and the response envelope is unwrapped into a Status
 * and a parsed result. Success listeners, then observers, then the ResponseHandler hear the
 * outcome, in that order. Configuration lives in volatile statics that are read on every call, and
 * requestAdapter and responseAdapter are used only when set.
 */
package com.jalnelix.vap.android;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnelix.vap.android.hook.ApiHandler;
import com.jalnelix.vap.android.hook.ApiInterceptor;
import com.jalnelix.vap.android.hook.ApiListener;
import com.jalnelix.vap.android.hook.ApiObserver;
import com.jalnelix.vap.android.http.HttpBridge;
import com.jalnelix.vap.android.http.RequestInfo;
import com.jalnelix.vap.android.request.ApiRequest;
import com.jalnelix.vap.android.stat.StatReporter;
import com.qualator.network.vap.core.config.adapter.RequestAdapter;
import com.qualator.network.vap.core.config.adapter.ResponseAdapter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;

/**
 * 网关客户端：把一次@Api调用编码为请求发往网关，解析返回的信封并回调ResponseHandler。
 * 请求：POST {httpsHost}/{host}/{scope}/{name}/{version}，体为{"context":{...},"request":{...}}
 * 的json，超过GZIP_MIN字节时gzip并带X-Gzip: 1。
 * 返回：{"status":{"code":0,"message":""},"result":...}，按X-SignKey解密、按X-Gzip解压。
 */
public class VapClient {
    /** 网络不可用或连接失败 */
    public static final int CODE_NETWORK = 21;
    /** http状态码不是2xx */
    public static final int CODE_HTTP = 23;
    /** 返回无法解析 */
    public static final int CODE_PARSE = 30;

    /**
     * Bodies strictly longer than this many bytes are gzipped: 1025 bytes are, 1024 are not.
     */
    static final int GZIP_MIN = 1024;

    /**
     * These fields are read on every call, so a change applies to the next request; volatile makes
     * a write on one thread visible to the others.
     */
    public static volatile String host;
    public static volatile String httpsHost;
    public static volatile String appKey;
    public static volatile String appVersion;
    public static volatile String channel;
    public static volatile String deviceId;

    /**
     * Each entry becomes an x-app- header; for example, key os becomes x-app-os.
     */
    private static volatile Map<String, String> appInfo;
    private static volatile RequestAdapter requestAdapter;
    private static volatile ResponseAdapter responseAdapter;
    private static volatile HttpBridge httpBridge;
    private static volatile StatReporter statReporter;

    /**
     * The only instance; execute and buildRequest are static, and the instance serves decrypt.
     */
    private static final VapClient instance = new VapClient();

    public static VapClient getInstance() {
        return instance;
    }

    public static void setAppInfo(Map<String, String> info) {
        appInfo = info;
    }

    public static void setRequestAdapter(RequestAdapter adapter) {
        requestAdapter = adapter;
    }

    public static void setResponseAdapter(ResponseAdapter adapter) {
        responseAdapter = adapter;
    }

    public static void setHttpBridge(HttpBridge bridge) {
        httpBridge = bridge;
    }

    public static StatReporter getStatReporter() {
        return statReporter;
    }

    public static void setStatReporter(StatReporter reporter) {
        statReporter = reporter;
    }

    /**
     * 组装请求：公共头，json体超过GZIP_MIN时gzip
     */
    public static RequestInfo buildRequest(String url, byte[] body, Map<String, String> headers, int timeout) {
        // Caller headers go in first, so the fixed headers below override any with the same
        // lowercase name.
        Map<String, String> h = new HashMap<String, String>();
        if (headers != null) {
            h.putAll(headers);
        }
        h.put("content-type", "application/json; charset=utf-8");
        putIfNotEmpty(h, "x-appkey", appKey);
        putIfNotEmpty(h, "x-appversion", appVersion);
        putIfNotEmpty(h, "x-channel", channel);
        putIfNotEmpty(h, "x-deviceid", deviceId);
        // The volatile field is read once, so the loop walks a single map even if setAppInfo runs
        // meanwhile.
        Map<String, String> info = appInfo;
        if (info != null) {
            for (Map.Entry<String, String> e : info.entrySet()) {
                putIfNotEmpty(h, "x-app-" + e.getKey(), e.getValue());
            }
        }
        byte[] data = body;
        if (body.length > GZIP_MIN) {
            try {
                data = DataUtils.gzip(body);
                h.put("x-gzip", "1");
            } catch (IOException e) {
                // Falls back to the plain body; x-gzip is only put after gzip succeeds, so the
                // header always matches what is sent.
                data = body;
            }
        }
        return new RequestInfo(url, h, data, timeout);
    }

    private static void putIfNotEmpty(Map<String, String> map, String key, String value) {
        if (DataUtils.isNotEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * 按签名key解密：AES，密钥为md5(appKey + signKey)
     */
    public byte[] decrypt(byte[] data, String signKey) throws Exception {
        // A body whose length or padding does not fit makes doFinal throw, and the exception goes
        // to the caller.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(signKeyBytes(signKey), "AES"));
        return cipher.doFinal(data);
    }

    static byte[] signKeyBytes(String signKey) throws Exception {
        // A null appKey adds nothing to the key. MD5 gives 16 bytes, so the key is AES-128.
        String key = (appKey == null ? "" : appKey) + signKey;
        return MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
    }

    /**
     * 在调用线程上完成一次调用，结果交给handler
     */
    public static void execute(AppId appId, Api api, Object arg, PublicContext context, ResponseHandler handler) {
        String app = appId == null ? null : appId.value();
        ApiRequest request = new ApiRequest(app, api, arg);
        String apiKey = api.scope() + "." + api.name();
        // Handlers are tried in order, and the first one returning true ends the call. After that,
        // no interceptor, request, listener, observer or handler callback runs from here.
        List<ApiHandler> handlers = ApiRegistry.findHandlers(app, apiKey, api.version());
        if (handlers != null) {
            for (ApiHandler h : handlers) {
                if (h.handle(request, handler)) {
                    return;
                }
            }
        }

        Map<String, Object> ctx = new HashMap<String, Object>();
        if (context != null) {
            // Only a BaseRequest argument adds its own entries, and these override public ones of
            // the same name. With no public context, ctx stays empty and the request's own entries
            // are not sent either.
            ctx.putAll(context.toMap(arg instanceof BaseRequest ? ((BaseRequest) arg).getContext() : null));
        }
        List<ApiInterceptor> interceptors = new ArrayList<ApiInterceptor>();
        // The global interceptor runs before the per-api ones, and each may change ctx before it
        // is serialized.
        if (ApiRegistry.getGlobalInterceptor() != null) {
            interceptors.add(ApiRegistry.getGlobalInterceptor());
        }
        List<ApiInterceptor> found = ApiRegistry.findInterceptors(app, apiKey, api.version());
        if (found != null) {
            interceptors.addAll(found);
        }
        for (ApiInterceptor interceptor : interceptors) {
            interceptor.intercept(request, ctx);
        }

        Map<String, Object> envelope = new HashMap<String, Object>(2);
        envelope.put("context", ctx);
        // A null argument is sent as an empty JSON object, so the envelope always has a request
        // member.
        envelope.put("request", arg == null ? new JSONObject() : arg);
        String url = DataUtils.joinWithSeparator("/", httpsHost, host, api.scope(), api.name(), api.version()).toString();
        // No extra headers and a timeout of 0; requestAdapter then gets the built RequestInfo
        // before it is sent.
        RequestInfo info = buildRequest(url, JSON.toJSONBytes(envelope), null, 0);
        if (requestAdapter != null) {
            requestAdapter.adapt(info);
        }

        Status status;
        String resultJson = null;
        Object data = null;
        Response response = null;
        try {
            response = httpBridge.execute(info);
            // A non-2xx answer yields CODE_HTTP with a message such as http code 500, and the body
            // is not read.
            if (!response.isSuccessful()) {
                status = new Status(CODE_HTTP, "http code " + response.code());
            } else {
                byte[] body = response.body().bytes();
                // responseAdapter receives the raw X-Gzip and X-SignKey header values, either of
                // which may be null; without an adapter, the body is parsed as it came.
                body = responseAdapter != null
                        ? responseAdapter.adapt(body, response.header("X-Gzip"), response.header("X-SignKey"))
                        : body;
                JSONObject root = JSON.parseObject(new String(body, "UTF-8"));
                JSONObject st = root.getJSONObject("status");
                // A missing status object yields CODE_PARSE with the message no status, even on
                // HTTP 200.
                int code = st == null ? CODE_PARSE : st.getIntValue("code");
                status = new Status(code, st == null ? "no status" : st.getString("message"));
                if (code == 0) {
                    Object result = root.get("result");
                    // A string result is passed on unchanged and any other JSON value is
                    // re-serialized; an absent result leaves both resultJson and data null.
                    resultJson = result == null ? null : (result instanceof String ? (String) result : JSON.toJSONString(result));
                    // If parsing throws here, the catch below replaces the code-0 status with
                    // CODE_PARSE, so the handler gets onError.
                    data = parseResult(resultJson, handler);
                }
            }
        } catch (IOException e) {
            // The IOException case covers both sending the request and reading the body.
            status = new Status(CODE_NETWORK, String.valueOf(e.getMessage()));
        } catch (Exception e) {
            // Any other failure, including malformed JSON, becomes CODE_PARSE.
            status = new Status(CODE_PARSE, String.valueOf(e.getMessage()));
        } finally {
            if (response != null) {
                // Closed on every path once a response exists, whether the call succeeded or not.
                response.close();
            }
        }

        // Listeners hear only code 0, and they get the result JSON string rather than the parsed
        // object.
        if (status.getCode() == 0) {
            List<ApiListener> listeners = new ArrayList<ApiListener>();
            if (ApiRegistry.getGlobalListener() != null) {
                listeners.add(ApiRegistry.getGlobalListener());
            }
            List<ApiListener> foundListeners = ApiRegistry.findListeners(app, apiKey, api.version());
            if (foundListeners != null) {
                listeners.addAll(foundListeners);
            }
            for (ApiListener listener : listeners) {
                listener.onResponse(request, resultJson);
            }
        }
        List<ApiObserver> observers = new ArrayList<ApiObserver>();
        if (ApiRegistry.getGlobalObserver() != null) {
            observers.add(ApiRegistry.getGlobalObserver());
        }
        List<ApiObserver> foundObservers = ApiRegistry.findObservers(app, apiKey, api.version());
        if (foundObservers != null) {
            observers.addAll(foundObservers);
        }
        // Observers hear every call that got past the ApiHandlers, failures included, and they
        // hear it before the handler.
        for (ApiObserver observer : observers) {
            observer.onComplete(request, status);
        }

        // With a null handler the hooks have still run; there is nobody else to tell.
        if (handler == null) {
            return;
        }
        if (status.getCode() == 0) {
            // data may be null on success when the result was absent.
            handler.onSuccess(request, data);
        } else {
            handler.onError(request, status);
        }
    }

    /**
     * 按handler声明的类型解析result：构造时给的Class、TypeReference，否则取子类写明的泛型参数
     */
    static Object parseResult(String json, ResponseHandler handler) {
        // The order is an explicit Class, then a TypeReference, then the generic argument written
        // on the handler's subclass.
        if (json == null || handler == null) {
            return null;
        }
        if (handler.getType() != null) {
            return DataUtils.parseJson(json, handler.getType());
        }
        if (handler.getTypeRef() != null) {
            return DataUtils.parseJsonType(json, handler.getTypeRef());
        }
        Type type = resolveHandlerType(handler.getClass());
        // When the type is unresolved or Object, JSON.parse gives a JSONObject, a JSONArray or a
        // plain value.
        if (type == null || type == Object.class) {
            return JSON.parse(json);
        }
        // For String, the raw JSON text is returned unparsed.
        if (type == String.class) {
            return json;
        }
        return JSON.parseObject(json, type);
    }

    /**
     * 沿父类链求ResponseHandler<T>的T
     */
    static Type resolveHandlerType(Class<?> clazz) {
        // Maps each type variable met on the way up to the concrete type or outer variable bound
        // to it.
        Map<TypeVariable<?>, Type> bindings = new HashMap<TypeVariable<?>, Type>();
        Class<?> c = clazz;
        while (c != null && c != ResponseHandler.class) {
            Type sup = c.getGenericSuperclass();
            Class<?> raw;
            if (sup instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) sup;
                raw = (Class<?>) p.getRawType();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < vars.length; i++) {
                    Type a = args[i];
                    // Follows variables already bound lower in the chain. For B extends A<String>
                    // and A<X> extends ResponseHandler<X>, X is bound to String first, so T is
                    // then bound to String.
                    while (a instanceof TypeVariable && bindings.containsKey(a)) {
                        a = bindings.get(a);
                    }
                    bindings.put(vars[i], a);
                }
            } else {
                // A raw superclass brings no type arguments. Object's superclass is null, which
                // ends the walk with c null.
                raw = (Class<?>) sup;
            }
            c = raw;
        }
        // The chain never reached ResponseHandler.
        if (c == null) {
            return null;
        }
        Type t = bindings.get(ResponseHandler.class.getTypeParameters()[0]);
        // A T still bound only to a variable gives null. An example is new A<Foo>() where A<X>
        // extends ResponseHandler<X>: erasure leaves T bound to X, so parseResult falls back to
        // JSON.parse.
        return t instanceof TypeVariable ? null : t;
    }
}
