/*
 * Reads a response body fully into memory and decodes it to a String, reporting percent progress
 * after each chunk. parseResponse runs the read loop and asks charsetOf for the charset named by
 * the Content-Type header. The success and failure callbacks do nothing here, so a subclass
 * overrides them to use the text.
 */
package com.fenvolin.net.handler;

import com.fenvolin.net.ProgressListener;
import com.fenvolin.net.request.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.http.Header;

/**
 * Reads the body as text, in the charset that Content-Type names, else UTF-8. The length read is
 * kept as the request's "response_length".
 */
public class StringResponseHandler extends ResponseHandler<String> {

    @Override
    public String parseResponse(HttpRequest request, Header[] headers, InputStream content,
            int contentLength, ProgressListener listener) throws IOException {
        if (content == null) {
            throw new IOException("obtain nothing，something is wrong");
        }
        // A known length presizes the buffer so it need not grow; a zero or negative (unknown)
        // length starts it at 1024 bytes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(contentLength > 0 ? contentLength : 1024);
        byte[] buffer = new byte[4096];
        int count;
        int readCount = 0;
        while ((count = content.read(buffer)) != -1) {
            // Cancellation is checked after each read, before the chunk is kept; it returns null
            // instead of partial text and leaves the length attribute unset.
            if (listener != null && listener.isCancelled()) {
                return null;
            }
            bytes.write(buffer, 0, count);
            readCount += count;
            // The long product keeps large bodies from overflowing int: 2048 of 8192 bytes gives
            // 25. With no known length, every chunk reports 100.
            onProgress(contentLength <= 0 ? 100 : (int) ((long) readCount * 100 / contentLength));
        }
        request.setAttribute("response_length", String.valueOf(readCount));
        return new String(bytes.toByteArray(), charsetOf(headers));
    }

    private static String charsetOf(Header[] headers) {
        if (headers != null) {
            for (Header header : headers) {
                if ("Content-Type".equalsIgnoreCase(header.getName()) && header.getValue() != null) {
                    String value = header.getValue().toLowerCase(Locale.US);
                    int index = value.indexOf("charset=");
                    if (index >= 0) {
                        // The value is lowercased, and the part after "charset=" up to the next
                        // ';' is taken, so "text/html; charset=UTF-8; q=1" gives "utf-8".
                        String charset = value.substring(index + 8).split(";")[0].trim();
                        // Strips a pair of surrounding double quotes. The length check stops a
                        // lone quote, which both starts and ends with '"', from being cut to an
                        // invalid range.
                        if (charset.length() >= 2 && charset.startsWith("\"") && charset.endsWith("\"")) {
                            charset = charset.substring(1, charset.length() - 1).trim();
                        }
                        return charset;
                    }
                }
            }
        }
        return "UTF-8";
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, Header[] headers, String response) {
    }

    @Override
    public void onFailure(HttpRequest request, int statusCode, Header[] headers, String response,
            Throwable error) {
    }
}
