/*
 * Feeds raw collector answers into EncrptResponseHandler and records which callback each one ends
 * in. Recorder overrides only the parsed-level onSuccess and onFailure, while answer() enters
 * through the byte-level overloads. Each test therefore sees how a status and a body are turned
 * into a JSON success or a ResponseError code.
 */
package com.fenvolin.lib.analysis.net.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fenvolin.lib.analysis.net.request.DefaultRequest;
import com.fenvolin.lib.analysis.net.request.IRequest;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import com.fenvolin.lib.analysis.net.excepiton.NetworkError;

/**
 * How the collector's answers turn into success or an error code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncrptResponseHandlerTest {

    private final IRequest request = new DefaultRequest(null, "http://127.0.0.1/x");

    private static final class Recorder extends EncrptResponseHandler {
        JSONObject success;
        ResponseError error;

        @Override
        public void onSuccess(IRequest request, Header[] headers, JSONObject response) {
            success = response;
        }

        @Override
        public void onFailure(IRequest request, Header[] headers, ResponseError error) {
            this.error = error;
        }
    }

    /**
     * A null body is passed on as null bytes. A non-null error selects the failure path, as for a
     * transport error with status -1.
     */
    private Recorder answer(int httpStatus, String body, Throwable error) {
        Recorder recorder = new Recorder();
        byte[] bytes = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        if (error == null) {
            recorder.onSuccess(request, httpStatus, new Header[0], bytes);
        } else {
            recorder.onFailure(request, httpStatus, new Header[0], bytes, error);
        }
        return recorder;
    }

    @Test
    public void aStatusCodeOtherThanZeroIsAFailureWithThatCode() {
        // A body whose status.code is 0 reaches onSuccess whole.
        assertEquals(0, answer(200, "{\"status\":{\"code\":0},\"result\":{}}", null).success
                .optJSONObject("status").optInt("code"));

        // A nonzero status.code becomes the error code and its description becomes the message,
        // with no success recorded.
        Recorder refused = answer(200, "{\"status\":{\"code\":3,\"description\":\"crc mismatch\"}}", null);
        assertNull(refused.success);
        assertEquals(3, refused.error.getErrorCode());
        assertEquals("crc mismatch", refused.error.getErrorMessage());

        // An array answer is read too: the code of its element, 7 here, becomes the error code.
        assertEquals(7, answer(200, "[{\"code\":7,\"message\":\"no\"}]", null).error.getErrorCode());
    }

    @Test
    public void emptyAndNonJsonAnswersAndTransportErrorsGetTheirCodes() {
        // An empty body, a body that is not JSON, and a NetworkError wrapping UnknownHostException
        // each map to their own ResponseError constant.
        assertEquals(ResponseError.ERRORCODE_PROXY_EMPTY, answer(200, "", null).error.getErrorCode());
        assertEquals(ResponseError.ERRORCODE_APP_JSONFORMAT, answer(200, "<html>", null).error.getErrorCode());
        assertEquals(ResponseError.ERRORCODE_HTTP_UNKNOWN_HOST,
                answer(-1, null, new NetworkError(new UnknownHostException("nowhere"))).error.getErrorCode());
    }
}
