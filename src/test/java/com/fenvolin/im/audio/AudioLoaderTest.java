/*
 * Exercises the voice-message audio path against a local HTTP server started fresh for each test:
 * the loader from AudioLoaderHolder downloads a file into its cache directory, answers a repeat
 * load without a second request, and reports a 404 as a failure with a cause. Result turns each
 * loader callback into a future, so a test blocks with a timeout instead of polling. Two more
 * tests check recorder lifecycles on Robolectric's shadowed MediaRecorder and main looper.
 */
package com.fenvolin.im.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.fenvolin.lib.file.loader.FileLoadListener;
import com.fenvolin.lib.file.loader.LoadFailReason;
import com.fenvolin.lib.file.loader.LoadResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Voice files of messages are downloaded once into the audio cache (AudioLoaderHolder's loader);
 * a missing file is reported as a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioLoaderTest {
    private HttpServer http;
    /**
     * Counts every request under /files/, the 404 included; it is read before the missing-file
     * load, so only the two v1 loads are counted.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private final byte[] voice = "#!AMR voice bytes".getBytes();

    @Before
    public void setUp() throws Exception {
        // the file host of uploaded voice messages
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/files/", ex -> {
            requests.incrementAndGet();
            // Only the exact path /files/v1.amr is served; any other path under /files/ gets a
            // 404, and a length of -1 means no body is sent.
            boolean known = ex.getRequestURI().getPath().equals("/files/v1.amr");
            ex.sendResponseHeaders(known ? 200 : 404, known ? voice.length : -1);
            try (OutputStream out = ex.getResponseBody()) {
                if (known) out.write(voice);
            }
        });
        http.start();
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the port before the next test's server starts.
        http.stop(0);
    }

    /**
     * Each outcome completes the future with its own type (a File, a LoadFailReason or a string),
     * so the test's cast shows which callback ran; a wrong one fails with ClassCastException
     * rather than passing.
     */
    private static final class Result implements FileLoadListener {
        final CompletableFuture<Object> done = new CompletableFuture<>();

        @Override
        public void onLoadStarted(String url) {
        }

        @Override
        public void onLoadComplete(String url, LoadResult result) {
            done.complete(result.getFile());
        }

        @Override
        public void onLoadFailed(String url, LoadFailReason reason) {
            done.complete(reason);
        }

        @Override
        public void onLoadCancelled(String url) {
            done.complete("cancelled");
        }
    }

    @Test
    public void aVoiceFileIsDownloadedOnceIntoTheCacheAndAMissingOneFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Must run before getLoader and getCacheDir are used.
        AudioLoaderHolder.initialize(app);
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/files/v1.amr";

        Result first = new Result();
        AudioLoaderHolder.getLoader().load(url, first);
        File file = (File) first.done.get(10, TimeUnit.SECONDS);
        assertArrayEquals(voice, Files.readAllBytes(file.toPath()));
        assertEquals(AudioLoaderHolder.getCacheDir(app), file.getParentFile());

        Result again = new Result();
        AudioLoaderHolder.getLoader().load(url, again);
        // The same File, with the request count still 1, shows the second load was answered from
        // the cache.
        assertEquals(file, again.done.get(10, TimeUnit.SECONDS));
        assertEquals(1, requests.get());

        Result missing = new Result();
        // The v2 path is unknown to the server, so it answers with a 404.
        AudioLoaderHolder.getLoader().load(url.replace("v1", "v2"), missing);
        assertNotNull(((LoadFailReason) missing.done.get(10, TimeUnit.SECONDS)).cause);
    }

    /**
     * A voice recorder that was made but never started (its prepare failed) lets go of the
     * microphone when it is stopped.
     */
    @Test
    public void aRecorderStoppedWithoutStartIsReleased() throws Exception {
        File file = File.createTempFile("voice", ".amr");
        com.fenvolin.lib.media.audio.AudioRecorder recorder = new com.fenvolin.lib.media.audio.AudioRecorderFactory()
                .create(RuntimeEnvironment.getApplication(), new com.fenvolin.lib.media.audio.RecordConfig(2, 2, 0, 0), file, 60000);
        recorder.stop();
        // The private field named recorder holds the MediaRecorder whose shadow state shows
        // whether it was released.
        java.lang.reflect.Field media = recorder.getClass().getDeclaredField("recorder");
        media.setAccessible(true);
        assertEquals(org.robolectric.shadows.ShadowMediaRecorder.STATE_RELEASED,
                org.robolectric.Shadows.shadowOf((android.media.MediaRecorder) media.get(recorder)).getState());
    }

    /**
     * A stopped recording is handed to its listener with its length; a cancelled one is not.
     */
    @Test
    public void aStoppedRecordingIsSavedAndACancelledOneIsNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> saved = new ArrayList<>();
        IMAudioRecorder recorder = new IMAudioRecorder();
        recorder.setListener(new AudioRecorderCallback() {
            public void onError(String msg) { }
            public void onProgress(int cur, int total) { }
            public void onRecordSaved(File file, int duration) { saved.add(duration); }
            public void onFinish() { }
        });
        recorder.start(app);
        // Advances Robolectric's clock by 1500 ms, the duration the stopped recording reports; the
        // cancelled second recording must add nothing, so the list is exactly [1500].
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        recorder.stop(app);
        recorder.start(app);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        recorder.cancel(app);
        assertEquals(Arrays.asList(1500), saved);
    }
}
