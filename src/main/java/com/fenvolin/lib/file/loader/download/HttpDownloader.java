/*
 * Opens a URL and hands back its body as a buffered stream, which the caller must close.
 */
package com.fenvolin.lib.file.loader.download;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens a URL's content over HTTP with the given connect and read timeouts (ms).
 */
public class HttpDownloader {
    private final int connectTimeout;
    private final int readTimeout;

    public HttpDownloader(Context context, int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public InputStream getStream(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        int code = connection.getResponseCode();
        // Any status outside 200 to 299 fails, e.g. 304 gives 3 and 404 gives 4; the connection is
        // dropped before the IOException.
        if (code / 100 != 2) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        // The connection stays open for whoever reads the stream.
        return new BufferedInputStream(connection.getInputStream());
    }
}
