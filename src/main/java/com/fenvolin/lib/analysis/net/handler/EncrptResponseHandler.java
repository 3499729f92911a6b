/*
 * Sits at the end of the JSON pipeline: prepareResponseData optionally decrypts and then gunzips
 * the raw bytes based on response headers, JsonResponseHandler parses the text, and the final
 * onSuccess overrides here check the server's status fields inside the JSON. A body that passes
 * goes to the three-argument onSuccess methods that subclasses override. Every failure, whether
 * transport, parse or a nonzero status, becomes a ResponseError, is logged, and is delivered to
 * onFailure(request, headers, error). Successful bodies are logged only when LoggerConfig is
 * enabled; failures are always logged.
 */
package com.fenvolin.lib.analysis.net.handler;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.log.LoggerConfig;
import com.fenvolin.lib.analysis.net.excepiton.JsonFormatError;
import com.fenvolin.lib.analysis.net.excepiton.ProxyEmptyError;
import com.fenvolin.lib.analysis.net.request.AbsEncryptRequest;
import com.fenvolin.lib.analysis.net.request.IRequest;
import com.fenvolin.lib.common.util.CipherUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class EncrptResponseHandler extends JsonResponseHandler {

    /**
     * Subclass hook for an object body whose status codes summed to zero.
     */
    public void onSuccess(IRequest request, Header[] headers, JSONObject response) {
    }

    /**
     * Subclass hook for an array body whose first element has no code field.
     */
    public void onSuccess(IRequest request, Header[] headers, JSONArray response) {
    }

    private void onRequestSuccess(IRequest request, Header[] headers, JSONArray response) {
        if (LoggerConfig.isEnable()) {
            printLog(request.getUrl(), response == null ? "" : response.toString(), false);
        }
        onSuccess(request, headers, response);
    }

    private void onRequestSuccess(IRequest request, Header[] headers, JSONObject response) {
        if (LoggerConfig.isEnable()) {
            printLog(request.getUrl(), response == null ? "" : response.toString(), false);
        }
        onSuccess(request, headers, response);
    }

    /**
     * Subclass hook that receives every failure as a ResponseError.
     */
    public void onFailure(IRequest request, Header[] headers, ResponseError error) {

    }

    public final void onRequestFailure(IRequest request, Header[] headers, String response, ResponseError error) {
        // Logs the raw body when there is one, otherwise the error's own description.
        String errorDesc = TextUtils.isEmpty(response) ? error.getErrorDescription() : response;
        printLog(request.getUrl(), errorDesc, true);
        onFailure(request, headers, error);
    }

    @Override
    public final void onFailure(IRequest request, int statusCode, Header[] headers, String responseString,
            Throwable throwable) {
        ResponseError error = null;
        // An empty body maps to code 31 and unparseable JSON to code 30, both keeping the
        // exception message. Anything else keeps the HTTP status code and the throwable.
        if (throwable != null && throwable instanceof ProxyEmptyError) {
            error = new ResponseError(request, 31, (throwable == null ? "Request was successful, but parse the response data returned empty" : throwable.getMessage()));
            onRequestFailure(request, headers, responseString, error);
        } else if (throwable != null && throwable instanceof JsonFormatError) {
            error = new ResponseError(request, 30, (throwable == null ? "Response cannot be parsed as JSON data" : throwable.getMessage()));
            onRequestFailure(request, headers, responseString, error);
        }
        else {
            error = new ResponseError(request, statusCode, throwable);
            onRequestFailure(request, headers, responseString, error);
        }
    }

    /**
     * True only when the encryStatus header, matched by name without case, equals 1.
     */
    private boolean shouldDecrypt(Header[] headers) {
        String desKeyHeader = getHeaderValue(headers, "encryStatus");
        return !TextUtils.isEmpty(desKeyHeader) && "1".equalsIgnoreCase(desKeyHeader);
    }

    @Override
    public byte[] prepareResponseData(IRequest request, Header[] headers, byte[] response)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Bytes are decrypted first and the result is then gunzipped, so a body marked both ways
        // must have been compressed before it was encrypted.
        byte[] data = response;
        if (shouldDecrypt(headers)) {
            String kid = null;
            // The key id is read only from an AbsEncryptRequest; any other request type with
            // encryStatus 1 throws a RuntimeException.
            if (request instanceof AbsEncryptRequest) {
                kid = ((AbsEncryptRequest) request).getKID();
            }
            if (TextUtils.isEmpty(kid)) {
                throw new RuntimeException("kid must be empty");
            } else {
                data = CipherUtil.decrypt(response, "YOUR_DECRYPT_KEY");
            }
        }
        if (shouldUnGzip(headers)) {
            // uncompressData returns null for empty input or a gzip read error, so data may be
            // null from here on.
            data = uncompressData(data);
        }
        return data;
    }

    @Override
    public final void onSuccess(IRequest request, int statusCode, Header[] headers, JSONArray response) {
        try {
            // Throws for an empty array or a non-object first element; the catch below turns that
            // into a failure with code 200.
            JSONObject object = response.getJSONObject(0);
            // An array whose first object carries a code field is treated as an error report:
            // [{"code":5,"message":"x"}] fails with code 5 and description x.
            if (object.has("code")) {
                int code = object.optInt("code");
                String des = object.optString("message");
                onRequestFailure(request, headers, response.toString(),
                        new ResponseError(request, code, des));
            } else {
                onRequestSuccess(request, headers, response);
            }
        } catch (Exception e) {
            onRequestFailure(request, headers, response == null ? "" : response.toString(),
                    new ResponseError(request, 200, e));
        }
    }

    @Override
    public final void onSuccess(IRequest request, int statusCode, Header[] headers, JSONObject response) {
        try {
            String description = "";
            int status_code = 0;
            JSONObject status = response.optJSONObject("status");
            // A body without a status object is logged and then treated as successful, because the
            // substitute status has code 0.
            if (status == null) {
                logger.e("Format is not correct, there is no status field，url：[" + request.getUrl() + "]");
                status = new JSONObject();
                status.put("code", 0);
            }

            // Both field spellings are accepted by adding them, with absent fields counting as 0:
            // {"code":0} gives 0 and succeeds, while {"status_code":401,"status_reason":"denied"}
            // gives 401 with description denied.
            status_code = status.optInt("code") + status.optInt("status_code");
            description = status.optString("description") + status.optString("status_reason");
            if (status_code != 0) {
                ResponseError error = new ResponseError(request, status_code, description);
                onRequestFailure(request, headers, response.toString(), error);
            } else {
                onRequestSuccess(request, headers, response);
            }
        } catch (Exception e) {
            // Also covers a null response; any exception here becomes a failure with code 200.
            onRequestFailure(request, headers, response == null ? "" : response.toString(),
                    new ResponseError(request, 200, e));
        }
    }

    /**
     * True only when the gzipType header, matched by name without case, equals 1.
     */
    private boolean shouldUnGzip(Header[] headers) {
        String desKeyHeader = getHeaderValue(headers, "gzipType");
        return !TextUtils.isEmpty(desKeyHeader) && "1".equalsIgnoreCase(desKeyHeader);
    }

    /**
     * Returns the value of the first header whose name matches without case, or null when none
     * matches or headers is null.
     */
    private String getHeaderValue(Header[] headers, String field) {
        if (headers == null || TextUtils.isEmpty(field)) {
            return null;
        }
        for (int i = 0; i < headers.length; i++) {
            if (headers[i].getName().equalsIgnoreCase(field)) {
                return headers[i].getValue();
            }
        }
        return null;
    }

    /**
     * Inflates a gzip byte array in 256-byte steps. Returns null for null or empty input, and also
     * when reading fails, in which case the error is only logged.
     */
    private static byte[] uncompressData(byte[] compressData) {
        byte[] unCompressdData = null;
        if (compressData == null || compressData.length == 0) {
            return unCompressdData;
        }
        ByteArrayOutputStream out = null;
        ByteArrayInputStream in = null;
        GZIPInputStream gUnzip = null;
        try {
            out = new ByteArrayOutputStream();
            in = new ByteArrayInputStream(compressData);
            gUnzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            while ((n = gUnzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            unCompressdData = out.toByteArray();
        } catch (IOException e) {
            logger.e("uncompress error", e);
        } finally {
            // Close failures are ignored because the result is already captured.
            try {
                if (gUnzip != null) {
                    gUnzip.close();
                }
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
        return unCompressdData;
    }

    /**
     * Chunk length in characters, so a long body is logged across several lines.
     */
    private static final int NET_RESPONSE_BODY_SPLIT_SIZE = 3 * 1024;
    private void printLog(String url, String response, boolean error) {
        if (!TextUtils.isEmpty(response)) {
            int start = 0;
            int end = NET_RESPONSE_BODY_SPLIT_SIZE;
            // Full chunks are logged here and the tail after the loop, with the URL prefix only on
            // the first piece. A 7000-character body logs 0–3072, 3072–6144, then 6144–7000; a
            // body of exactly 3072 characters logs one chunk and no tail.
            while (end <= response.length()) {
                String subString = response.substring(start, end);
                if (start == 0) {
                    if (error) {
                        logger.e("request[" + url + "] response=" + subString);
                    } else {
                        logger.d("request[" + url + "] response=" + subString);
                    }
                } else {
                    if (error) {
                        logger.e(subString);
                    } else {
                        logger.d(subString);
                    }
                }
                start = end;
                end = end + NET_RESPONSE_BODY_SPLIT_SIZE;
            }

            if (start < response.length()) {
                String lastSubString = response.substring(start, response.length());
                if (start == 0) {
                    if (error) {
                        logger.e("request[" + url + "] response=" + lastSubString);
                    } else {
                        logger.d("request[" + url + "] response=" + lastSubString);
                    }
                } else {
                    if (error) {
                        logger.e(lastSubString);
                    } else {
                        logger.d(lastSubString);
                    }
                }
            }
        } else {
            // An empty body is logged at error level even when error is false.
            logger.e("request[" + url + "] response=[]");
        }

    }
}
