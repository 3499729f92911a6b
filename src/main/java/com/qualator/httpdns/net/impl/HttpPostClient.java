/*
 * Sends one HTTP POST with optional headers and body through HttpURLConnection and wraps the reply
 * in an HttpDnsResponse. On status 200 the whole body is read as UTF-8 text, and the first value
 * of each response header is copied. Any other status throws HttpCodeException. That exception and
 * IOException reach the caller; any other exception is swallowed, and the response is returned as
 * built so far, possibly empty. The connection is disconnected in finally on every path.
 */
package com.qualator.httpdns.net.impl;

import com.qualator.httpdns.core.CoreDNS;
import com.qualator.httpdns.model.HttpDnsResponse;
import com.qualator.httpdns.net.HttpClient2;
import com.qualator.httpdns.net.HttpCodeException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class HttpPostClient implements HttpClient2 {
    @Override // com.qualator.httpdns.net.HttpClient2
    public HttpDnsResponse request(String url, Map<String, String> headers, byte[] body) throws HttpCodeException, IOException {
        HttpDnsResponse httpDnsResponse = new HttpDnsResponse();
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            // Connect and read each time out after 10 seconds.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestMethod("POST");
            // Headers must be set before connect(), because request properties cannot be changed
            // once the connection is open.
            if (!(headers == null || headers.size() == 0)) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            httpURLConnection.connect();
            if (body != null) {
                // The body is written before getResponseCode is called, which sends the request
                // and waits for the status.
                DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                dataOutputStream.write(body);
                dataOutputStream.flush();
            }
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                byte[] readBytes = readBytes(httpURLConnection.getInputStream());
                httpDnsResponse.setResponseStr(new String(readBytes, "UTF-8"));
                // Only the first value per header name is kept. HttpURLConnection also lists the
                // status line under a null key, and that entry is copied too.
                for (Map.Entry<String, List<String>> header : httpURLConnection.getHeaderFields().entrySet()) {
                    if (header.getValue().size() > 0) {
                        httpDnsResponse.addResponseHeader(header.getKey(), header.getValue().get(0));
                    }
                }
            } else {
                // Thrown inside the try, but the first catch rethrows it, so the generic handler
                // below never swallows it.
                throw new HttpCodeException("http code is not 200,should close sdk");
            }
        } catch (HttpCodeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            // other failures yield the (possibly empty) response
            if (CoreDNS.getInstance().isDebug()) {
                e.printStackTrace();
            }
        } finally {
            if (httpURLConnection != null) {
                try {
                    // Disconnect errors are printed and dropped, so they cannot replace the result
                    // or an exception already propagating.
                    httpURLConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return httpDnsResponse;
    }

    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        copy(inputStream, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    private long copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Uses a fresh 2048-byte buffer for each copy.
        return copy(inputStream, outputStream, new byte[2048]);
    }

    private long copy(InputStream inputStream, OutputStream outputStream, byte[] buffer) throws IOException {
        long total = 0;
        while (true) {
            // read returns -1 at end of stream. For example, a 5000-byte body could arrive as
            // reads of 2048, 2048 and 904 bytes, giving a total of 5000; a single read may return
            // fewer bytes than the buffer holds.
            int read = inputStream.read(buffer);
            if (-1 == read) {
                return total;
            }
            outputStream.write(buffer, 0, read);
            total += read;
        }
    }
}
