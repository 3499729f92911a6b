/*
 * Exercises the upload stack against a local NetServer under Robolectric: Uploader for files and
 * byte arrays, UploadApi's response handling, ProgressRequestBody, and UploadDataHelper. setUp
 * starts the server on a free port, initialises the singleton Uploader over plain http, and points
 * its private host field at the server through reflection. Results reach a Recorder through
 * callbacks posted to the main looper, so waitFor idles that looper while polling. Uploaded
 * content is fetched back from the returned URL and compared byte for byte.
 */
package com.qualator.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fenvolin.net.upload.UploadDataHelper;
import com.fenvolin.net.upload.UploadListener;
import com.qualator.upload.api.UploadApi;
import com.qualator.upload.model.Status;
import com.qualator.upload.model.UploadResult;
import com.qualator.upload.progress.ProgressRequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import localserver.net.NetServer;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 makes the server take a free port, which getPort reports afterwards.
        NetServer.start(0);
        context = RuntimeEnvironment.getApplication();
        Uploader.getInstance().init(context, false);
        // another test may have made the singleton first, on https
        Uploader.getInstance().setHttps(false);
        pointUploaderAt("http://127.0.0.1:" + NetServer.getPort());
    }

    @After
    public void tearDown() {
        NetServer.stop();
    }

    /** upload_host names the default port; the test server runs on a free one. */
    private static void pointUploaderAt(String host) throws Exception {
        // Sets the private field by its name "host", so renaming that field breaks this helper.
        Field field = Uploader.class.getDeclaredField("host");
        field.setAccessible(true);
        field.set(Uploader.getInstance(), host);
    }

    /**
     * Keeps whatever the last callback delivered; a test waits until result or status is set, then
     * inspects it.
     */
    static class Recorder implements UploadCallback<UploadResult> {
        /**
         * The fields are volatile, so values written by the callbacks are visible to the polling
         * condition.
         */
        volatile UploadResult result;
        volatile Status status;
        volatile Throwable error;
        volatile long lastProgress;
        volatile boolean progressDone;

        @Override
        public void onSuccess(UploadResult result) {
            this.result = result;
        }

        @Override
        public void onFailure(Status status, Throwable error) {
            this.status = status;
            this.error = error;
        }

        @Override
        public void onProgress(long bytesWritten, long totalBytes, boolean done) {
            lastProgress = bytesWritten;
            progressDone = done;
        }
    }

    /** The callbacks are posted to the main looper: run it until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Allows 15 seconds. Each round runs the pending main-looper tasks, checks the condition,
        // then sleeps 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Past the deadline the assertion fails with "timed out" instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Asserts an HTTP 200 and then returns the whole body.
     */
    private static byte[] read(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private File imageFile(String name, int size) throws Exception {
        File file = new File(context.getCacheDir(), name);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            // Fills the file with i*31+7 truncated to a byte (0 → 7, 1 → 38, 9 → 286 → 30), so the
            // content varies and a reordering or loss shows up in the comparison.
            data[i] = (byte) (i * 31 + 7);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    @Test
    public void fileIsUploadedAndServedBackAtItsUrl() throws Exception {
        File file = imageFile("cover.jpg", 70000);
        final Recorder recorder = new Recorder();
        // An upload id is returned at once, before the upload finishes.
        String uploadId = Uploader.getInstance().uploadFile(file, recorder);
        assertNotNull(uploadId);
        waitFor(() -> recorder.result != null || recorder.status != null);
        // The assertion message carries any error, so a failed upload shows its cause.
        assertNull(String.valueOf(recorder.error), recorder.status);
        String url = recorder.result.getSchemeUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + NetServer.getPort() + "/files/"));
        assertTrue(url.endsWith(".jpg"));
        // progress counts the whole multipart body, the file and the form fields around it
        assertTrue(recorder.lastProgress > file.length());
        assertTrue(recorder.progressDone);

        byte[] expected = new byte[(int) file.length()];
        try (InputStream in = new java.io.FileInputStream(file)) {
            // A single read must fill the buffer for the expected bytes to be complete.
            assertEquals(expected.length, in.read(expected));
        }
        assertArrayEquals(expected, read(url));
    }

    @Test
    public void fileUploadChecksComeBeforeTheRequest() throws Exception {
        final Recorder missing = new Recorder();
        // Missing file: FILE_NOT_EXIT_ERROR_STATUS.
        Uploader.getInstance().uploadFile(new File(context.getCacheDir(), "none.jpg"), missing);
        waitFor(() -> missing.status != null);
        assertEquals(Status.FILE_NOT_EXIT_ERROR_STATUS, missing.status);

        final Recorder notImage = new Recorder();
        // The file exists and has the same kind of content as cover.jpg; only the ".amr" name
        // differs, and the upload is refused with PARAM_ERROR_STATUS.
        Uploader.getInstance().uploadFile(imageFile("voice.amr", 100), notImage);
        waitFor(() -> notImage.status != null);
        assertEquals(Status.PARAM_ERROR_STATUS, notImage.status);

        final Recorder empty = new Recorder();
        // Zero bytes: BYTE_ARRAY_ERROR_STATUS.
        Uploader.getInstance().uploadBytes(new byte[0], empty);
        waitFor(() -> empty.status != null);
        assertEquals(Status.BYTE_ARRAY_ERROR_STATUS, empty.status);
    }

    @Test
    public void hostAnsweringNotFoundIsAnOtherError() throws Exception {
        // The server answers a path it does not serve with not found, which maps to
        // OTHER_ERROR_STATUS.
        pointUploaderAt("http://127.0.0.1:" + NetServer.getPort() + "/nowhere");
        final Recorder recorder = new Recorder();
        Uploader.getInstance().uploadBytes(new byte[]{1, 2, 3}, recorder);
        waitFor(() -> recorder.status != null);
        assertEquals(Status.OTHER_ERROR_STATUS, recorder.status);
    }

    /** The upload service's JSON status code decides: 500 is a server error, 300 an other error. */
    @Test
    public void serviceCodesOutsideSuccessAndClientErrorsStillFail() throws Exception {
        for (int code : new int[]{500, 300}) {
            Recorder recorder = new Recorder();
            // Built in memory with HTTP 200, so only the JSON status code differs between the two
            // rounds. handleResponse is called directly, with null for the other arguments.
            Response response = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                    .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "{\"status\":{\"code\":" + code + ",\"message\":\"m\"}}")).build();
            UploadApi.handleResponse(null, "http://127.0.0.1/", 0, response, recorder, null);
            assertEquals(code == 500 ? Status.SERVER_ERROR_STATUS : Status.OTHER_ERROR_STATUS, recorder.status);
        }
    }

    /** The client writes the body again on a retry or a 307 redirect: each sink gets it whole, counted afresh. */
    @Test
    public void bodyWrittenAgainGoesWholeIntoTheNewSink() throws Exception {
        final long[] counted = new long[1];
        // The listener keeps the current byte count. After two writes it reads 3, not 6, so the
        // count restarts for each sink.
        ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(null, "abc"), p -> counted[0] = p.getCurrentBytes());
        body.writeTo(new Buffer());
        Buffer second = new Buffer();
        body.writeTo(second);
        assertEquals("abc", second.readUtf8());
        assertEquals(3, counted[0]);
    }

    @Test
    public void helperUploadsAFileAsItIsAndTellsTheListener() throws Exception {
        // The helper takes a ".amr" file, which uploadFile refuses, and with the WHOLE policy it
        // sends it as one upload.
        final File file = imageFile("voice.amr", 5000);
        final String[] urls = new String[2];
        final Throwable[] failure = new Throwable[1];
        UploadDataHelper.upload(context, file.getPath(), null, new UploadListener() {
            @Override
            public void onSuccess(String localPath, String serverUrl) {
                urls[0] = localPath;
                urls[1] = serverUrl;
            }

            @Override
            public void onFail(String error, Throwable throwable) {
                failure[0] = throwable;
            }

            @Override
            public void onProgress(long progress, long size) {
            }
        }, UploadDataHelper.UploadPolicy.WHOLE);
        waitFor(() -> urls[1] != null || failure[0] != null);
        assertNull(failure[0]);
        assertEquals(file.getPath(), urls[0]);
        // The URL serves back all 5000 bytes.
        assertEquals(5000, read(urls[1]).length);
    }
}
